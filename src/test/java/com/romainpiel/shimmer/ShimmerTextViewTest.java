/*
 * Exercises the shimmer text view and its animator under Robolectric with a paused frame clock.
 * The animator waits for layout before it runs, then sweeps gradientX across the view's width as
 * the test advances time. It starts at once on a view that is already laid out. A second test
 * reads the reflection color from XML attributes.
 */
package com.romainpiel.shimmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShimmerTextViewTest {

    @Test
    public void animatorSweepsGradientXAcrossTheView() {
        // Frames come only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ShimmerTextView view = new ShimmerTextView(RuntimeEnvironment.getApplication(), null);
        ShimmerAnimator animator = new ShimmerAnimator();
        animator.start(view);
        // The view has not been laid out yet, so the animator is not running; the layout below is
        // what starts it.
        assertFalse(animator.isRunning());

        view.layout(0, 0, 200, 40);
        assertTrue(view.isShimmering());
        assertTrue(animator.isRunning());
        // Half of the one-second sweep, a frame at a time.
        for (int frame = 0; frame <= 31; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        assertEquals(100, view.getGradientX(), 10);
        // Drawing mid-sweep is checked only for not throwing.
        view.draw(new Canvas(Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888)));

        // Here the view is laid out before start, so the animator runs at once.
        ShimmerTextView laidOut = new ShimmerTextView(RuntimeEnvironment.getApplication(), null);
        laidOut.layout(0, 0, 200, 40);
        ShimmerAnimator second = new ShimmerAnimator();
        second.start(laidOut);
        assertTrue(laidOut.isShimmering());
        assertTrue(second.isRunning());
    }

    @Test
    public void reflectionColorComesFromTheAttributes() {
        ShimmerTextView view = new ShimmerTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.reflectionColor, "#FF00FF00").build());
        assertEquals(0xFF00FF00, view.getReflectionColor());
    }
}

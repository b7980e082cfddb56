/*
 * Checks that the launcher intent resolves to IntroActivity, then walks its three pages. Previous
 * shows only after the first page, next gives way to finish on the last page, and finish starts
 * MainActivity.
 */
package com.mirator.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Test
    public void launcherStepsThroughThePagesAndFinishOpensMainActivity() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.mirator.vpn");
        ActivityController<IntroActivity> controller = Robolectric.buildActivity(IntroActivity.class, launch);
        IntroActivity intro = controller.setup().get();
        // Resolving the launch intent through the package manager confirms that the manifest makes
        // IntroActivity the launcher entry.
        assertEquals(IntroActivity.class.getName(), intro.getPackageManager()
                .resolveActivity(launch, 0).activityInfo.name);
        // Three pages, one for each intro heading.
        assertEquals(3, intro.viewPager.getAdapter().getCount());
        assertEquals(View.INVISIBLE, intro.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, intro.finishButton.getVisibility());

        intro.nextButton.performClick();
        // Page changes may be posted to the main looper, so the looper is drained before reading
        // the current item and the button visibility.
        ShadowLooper.idleMainLooper();
        assertEquals(1, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.previousButton.getVisibility());
        assertEquals(View.INVISIBLE, intro.finishButton.getVisibility());

        intro.previousButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, intro.viewPager.getCurrentItem());
        assertEquals(View.INVISIBLE, intro.previousButton.getVisibility());

        // Two clicks from page 0 reach page 2, the last page.
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.finishButton.getVisibility());
        assertEquals(View.INVISIBLE, intro.nextButton.getVisibility());

        // Finish starts MainActivity, which is checked through the next started intent.
        intro.finishButton.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}

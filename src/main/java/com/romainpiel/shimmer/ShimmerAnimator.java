/*
 * Animates a Shimmerable view's gradientX property with a repeating ObjectAnimator, sweeping from
 * 0 to the view's width or the reverse. start does nothing while an animation is running. If the
 * view is not yet shimmering, start hands the setup to the view as a SetupCallback to run later;
 * otherwise it runs it at once. When the animation ends, the view stops shimmering and is redrawn,
 * and the animator is cleared.
 */
package com.romainpiel.shimmer;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Class responsible for running the shimmering animation on
 * Views which implement the {@link Shimmerable} interface
 * @see Shimmerable
 */
public class ShimmerAnimator {

	private ObjectAnimator animator;
	private int repeatCount = ValueAnimator.INFINITE;
	private long duration = 1000;
	private long startDelay = 0;
	/**
	 * 0 sweeps left to right, 1 sweeps right to left, and any other value acts like 0.
	 */
	private int direction = 0;
	private AnimatorListener listener;

	public <V extends View & Shimmerable> void start(final V view) {

		if (isRunning()) {
			return;
		}

		final Runnable runnable = new Runnable() {
			@Override
			public void run() {

				view.setShimmering(true);

				float fromX = 0;
				// Width is read when the runnable runs, not when start is called, so a deferred
				// start uses the width at setup time.
				float toX = view.getWidth();

				// direction 1 sweeps the reflection from right to left
				if (direction == 1) {
					fromX = view.getWidth();
					toX = 0;
				}

				animator = ObjectAnimator.ofFloat(view, "gradientX", fromX, toX);
				animator.setRepeatCount(repeatCount);
				animator.setDuration(duration);
				animator.setStartDelay(startDelay);
				animator.addListener(new AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {

					}

					@Override
					public void onAnimationEnd(Animator animation) {
						view.setShimmering(false);
						if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							view.postInvalidate();
						} else {
							view.postInvalidateOnAnimation();
						}
						// Clearing the field makes isRunning return false, so a later start can
						// proceed.
						animator = null;
					}

					@Override
					public void onAnimationCancel(Animator animation) {

					}

					@Override
					public void onAnimationRepeat(Animator animation) {

					}
				});
				if (listener != null) {
					// The caller's listener is added after the internal one.
					animator.addListener(listener);
				}
				animator.start();

			}
		};

		if (!view.isShimmering()) {
			view.setAnimationSetupCallback(new ShimmerRenderer.SetupCallback() {
				@Override
				public void onSetup(View view) {
					runnable.run();
				}
			});
		} else {
			runnable.run();
		}

	}

	public boolean isRunning() {
		return animator != null && animator.isRunning();
	}

}

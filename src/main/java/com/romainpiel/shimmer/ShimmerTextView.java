package com.romainpiel.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that ShimmerAnimator can sweep a reflection across. Its text colour is the base
 * colour; app:reflectionColor sets the reflection's.
 */
public class ShimmerTextView extends TextView implements Shimmerable {

	private final ShimmerRenderer shimmerRenderer;

	public ShimmerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The renderer gets the paint this view draws its text with.
		shimmerRenderer = new ShimmerRenderer(this, getPaint(), attrs);
		// Read once: a later setTextColor does not change the base colour.
		shimmerRenderer.setBaseColor(getCurrentTextColor());
	}

	public float getGradientX() {
		return shimmerRenderer.getTranslateX();
	}

	/**
	 * Called by ShimmerAnimator through the "gradientX" property.
	 */
	public void setGradientX(float gradientX) {
		shimmerRenderer.setTranslateX(gradientX);
	}

	public int getReflectionColor() {
		return shimmerRenderer.getReflectionColor();
	}

	@Override
	public boolean isShimmering() {
		return shimmerRenderer.isAnimating();
	}

	@Override
	public void setShimmering(boolean isShimmering) {
		shimmerRenderer.setAnimating(isShimmering);
	}

	/**
	 * A view that already has its size is set up: the callback runs at once.
	 */
	@Override
	public void setAnimationSetupCallback(ShimmerRenderer.SetupCallback callback) {
		// Before the first size change the callback is kept for the renderer to run.
		if (shimmerRenderer.isStarted()) {
			callback.onSetup(this);
		} else {
			shimmerRenderer.setSetupCallback(callback);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Runs on every size change, the first once layout gives the view its size.
		shimmerRenderer.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The matrix is set before the text is drawn, so this frame shows the current gradientX.
		shimmerRenderer.updateMatrix();
		super.onDraw(canvas);
	}
}

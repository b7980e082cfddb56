/*
 * Draws a moving highlight by giving a view's paint a three-stop gradient (base, reflection, base)
 * one view-width wide, then shifting it with a translation matrix. start builds the gradient from
 * the current width and fires the setup callback, but only on its first call. After that, each
 * setTranslateX invalidates the view. updateMatrix then applies the shift, or removes the shader
 * when the animating flag is off. The color setters rebuild the gradient only once started is
 * true.
 */
package com.romainpiel.shimmer;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class ShimmerRenderer {

	private View view;
	private boolean animating;

	private int baseColor;
	private int reflectionColor;

	private float translateX;

	private Paint paint;
	private Matrix matrix;
	private LinearGradient gradient;

	private boolean started;
	private SetupCallback setupCallback;

	public ShimmerRenderer(View view, Paint paint, AttributeSet attrs) {
		this.view = view;
		this.paint = paint;
		readAttributes(attrs);
	}

	private void readAttributes(AttributeSet attrs) {

		// White is used when no attributes are given or when reading them fails.
		reflectionColor = Color.WHITE;

		if (attrs != null) {

			TypedArray a = view.getContext().obtainStyledAttributes(
					attrs,
					R.styleable.ShimmerView,
					0, 0
			);

			if (a != null) {

				try {

					reflectionColor = a.getColor(R.styleable.ShimmerView_reflectionColor, Color.WHITE);

				} catch (Exception e) {

					Log.e("ShimmerTextView", "Error while creating the view:", e);

				} finally {

					// Recycled even when reading the color throws.
					a.recycle();

				}

			}

		}

		matrix = new Matrix();

	}

	private void updateGradient() {

		// The gradient spans from minus the width to 0, so with no translation the highlight lies
		// just left of the view.
		gradient = new LinearGradient(
				-view.getWidth(), 0,
				0, 0,
				new int[]{baseColor, reflectionColor, baseColor},
				new float[]{0, 0.5f, 1},
				Shader.TileMode.CLAMP
		);

		paint.setShader(gradient);

	}

	public float getTranslateX() {
		return translateX;
	}

	public void setTranslateX(float translateX) {
		this.translateX = translateX;
		view.invalidate();
	}

	public void setBaseColor(int baseColor) {
		this.baseColor = baseColor;
		if (started) updateGradient();
	}

	public void setSetupCallback(SetupCallback setupCallback) {
		this.setupCallback = setupCallback;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void setReflectionColor(int reflectionColor) {
		this.reflectionColor = reflectionColor;
		if (started) updateGradient();
	}

	public boolean isAnimating() {
		return animating;
	}

	public boolean isStarted() {
		return started;
	}

	public int getBaseColor() {
		return baseColor;
	}

	public int getReflectionColor() {
		return reflectionColor;
	}

	protected void start() {
		// The gradient is rebuilt on every call, so a later start picks up a new width, while the
		// setup callback fires only once.
		updateGradient();
		if (!started) {
			started = true;
			if (setupCallback != null) {
				setupCallback.onSetup(view);
			}
		}
	}

	public void updateMatrix() {
		if (animating) {

			// Restores the shader, because the non-animating branch clears it.
			if(paint.getShader() == null)
				paint.setShader(gradient);

			// The shift is doubled. Example: with width 200, translateX 100 moves the gradient to
			// 0..200 with the highlight at the center, and translateX 200 moves it to 200..400,
			// fully past the right edge.
			matrix.setTranslate(translateX * 2, 0);
			gradient.setLocalMatrix(matrix);
		} else {
			paint.setShader(null);
		}
	}

	public static interface SetupCallback {
		void onSetup(View view);
	}
}

/*
 * Contract a view implements so ShimmerAnimator can toggle and await shimmering.
 */
package com.romainpiel.shimmer;

public interface Shimmerable {
    public boolean isShimmering();

    public void setShimmering(boolean isShimmering);

    public void setAnimationSetupCallback(ShimmerRenderer.SetupCallback callback);
}

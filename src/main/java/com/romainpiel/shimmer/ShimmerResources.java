package com.romainpiel.shimmer;

public final class ShimmerResources {

    /**
     * Styleable attribute array and index for ShimmerView. Each index must match that attribute's
     * position in the array.
     */
    public static final class Styleable {

        public static final int[] ShimmerView = new int[]{R.attr.reflectionColor};
        public static final int ShimmerView_reflectionColor = 0;
    }
}

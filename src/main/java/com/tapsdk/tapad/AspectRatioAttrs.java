/*
 * Re-exports from R the AspectRatioAttrs styleable array and the indexes of its width and height
 * attributes, for reading them from a TypedArray.
 */
package com.tapsdk.tapad;

/**
 * The aspect-ratio attributes of the fixed-aspect frames: the styleable and the index of each
 * attribute in it.
 */
public final class AspectRatioAttrs {
    public static final int[] aspectRatio = R.styleable.AspectRatioAttrs;
    public static final int aspectRatioHeight = R.styleable.AspectRatioAttrs_aspectRatioHeight;
    public static final int aspectRatioWidth = R.styleable.AspectRatioAttrs_aspectRatioWidth;
}

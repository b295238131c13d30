/*
 * Reads an aspect ratio from styled attributes at construction, defaulting to 4:3, and applies it
 * in onMeasure. It passes exact width and height specs to FrameLayout, so children are laid out
 * inside the fitted box. resetExpectedSize swaps the ratio at runtime and requests a new layout
 * pass.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AspectRatioAttrs;
import com.tapsdk.tapad.internal.utils.TapADLogger;

/**
 * A {@link FrameLayout} that resizes itself to match a specified aspect ratio.
 */
@Keep
public class FixedAspectRatioFrameLayout extends FrameLayout {

    /**
     * These are ratio terms, not pixels. The width term is always a divisor in onMeasure, and the
     * height term becomes one when the width-derived height is too tall.
     */
    private int mAspectRatioWidth;
    private int mAspectRatioHeight;

    public FixedAspectRatioFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AspectRatioAttrs.aspectRatio);
        mAspectRatioWidth = a.getInt(AspectRatioAttrs.aspectRatioWidth, 4);
        mAspectRatioHeight = a.getInt(AspectRatioAttrs.aspectRatioHeight, 3);
        TapADLogger.d("aspect ratio:(" + mAspectRatioWidth + "," + mAspectRatioHeight + ")");

        // TypedArrays are pooled and must be recycled after reading.
        a.recycle();
    }

    /**
     * Measures to the largest size that fits the given bounds at the aspect ratio
     * <code>aspectRatioWidth/aspectRatioHeight</code>.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example at 4:3: bounds 800×500 give a height of 600, which is too tall, so the width
        // becomes 500*4/3 = 666 and the height 500. Bounds 800×700 give 800×600.
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalWidth;
        int finalHeight;
        if (calculatedHeight > originalHeight) {
            finalWidth = originalHeight * mAspectRatioWidth / mAspectRatioHeight;
            finalHeight = originalHeight;
        }  else {
            finalWidth = originalWidth;
            finalHeight = calculatedHeight;
        }
        // EXACTLY specs force FrameLayout to take the fitted size, whatever modes the parent
        // passed.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    /**
     * requestLayout makes the new ratio take effect on the next measure pass.
     */
    public void resetExpectedSize(int width, int height) {
        this.mAspectRatioWidth = width;
        this.mAspectRatioHeight = height;
        requestLayout();
    }

}

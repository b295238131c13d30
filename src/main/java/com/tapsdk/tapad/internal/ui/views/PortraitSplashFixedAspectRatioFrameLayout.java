/*
 * Keeps the full available width and derives its height from an aspect ratio, read from styled
 * attributes (default 4:3) or set with resetExpectedSize. When the derived height is too tall for
 * the bounds and also larger than the ratio's height term, that term is used as the pixel height
 * instead. Both sizes are then passed to FrameLayout as exact specs.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.tapsdk.tapad.AspectRatioAttrs;
import com.tapsdk.tapad.internal.utils.TapADLogger;

@Keep
public class PortraitSplashFixedAspectRatioFrameLayout extends FrameLayout {

    /**
     * Used as ratio terms, and the height term also acts as a pixel cap in onMeasure; the width
     * term is a divisor and must be non-zero.
     */
    private int mAspectRatioWidth;
    private int mAspectRatioHeight;

    public PortraitSplashFixedAspectRatioFrameLayout(Context context) {
        super(context);
        init(context, null);
    }

    public PortraitSplashFixedAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PortraitSplashFixedAspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, AspectRatioAttrs.aspectRatio);
        mAspectRatioWidth = a.getInt(AspectRatioAttrs.aspectRatioWidth, 4);
        mAspectRatioHeight = a.getInt(AspectRatioAttrs.aspectRatioHeight, 3);
        TapADLogger.d("aspect ratio:(" + mAspectRatioWidth + "," + mAspectRatioHeight + ")");

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int originalWidth = MeasureSpec.getSize(widthMeasureSpec);
        int originalHeight = MeasureSpec.getSize(heightMeasureSpec);
        int calculatedHeight = originalWidth * mAspectRatioHeight / mAspectRatioWidth;
        int finalHeight;
        // Example with ratio 720:1280: width 1080 and height 1500 give 1080*1280/720 = 1920, which
        // exceeds both 1500 and 1280, so the height becomes 1280. With a height of 2000, the
        // derived 1920 is kept.
        if (calculatedHeight > originalHeight && calculatedHeight > mAspectRatioHeight) {
            finalHeight = mAspectRatioHeight;
        } else {
            finalHeight = calculatedHeight;
        }
        // Width is never changed; only the height follows the ratio.
        int finalWidth = originalWidth;

        super.onMeasure(
                MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }

    /**
     * requestLayout reruns onMeasure with the new ratio, which also changes the height cap.
     */
    public void resetExpectedSize(int width, int height) {
        this.mAspectRatioWidth = width;
        this.mAspectRatioHeight = height;
        requestLayout();
    }

}

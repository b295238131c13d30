/*
 * A SurfaceView for video that sizes itself to keep the video's aspect ratio. adjustSize records
 * the video's pixel size, fixes the surface buffer to it and asks for a new layout. onMeasure then
 * fits that ratio into the parent's measure specs. Until adjustSize is given two positive
 * dimensions, measuring falls back to getDefaultSize.
 */
package com.tapsdk.tapad.internal.ui.views.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.Keep;

import com.tapsdk.tapad.internal.utils.TapADLogger;

@Keep
public class VideoSurfaceView extends SurfaceView {

    /**
     * Both start at 0, and zero in either one turns off ratio fitting in onMeasure.
     */
    private int videoWidth = 0;
    private int videoHeight = 0;

    public VideoSurfaceView(Context context) {
        this(context, null);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param videoWidth  视频的宽
     * @param videoHeight 视频的高
     */
    public void adjustSize(int videoWidth, int videoHeight) {
        // setFixedSize sets the buffer to the video's own resolution, whatever the view's size;
        // requestLayout makes onMeasure run again with the new values.
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        getHolder().setFixedSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 默认使用父容器的测量值。
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        // For UNSPECIFIED specs getDefaultSize returns the video dimension; otherwise it returns
        // the spec size.
        int height = getDefaultSize(videoHeight, heightMeasureSpec);


        // Both must be positive; this also keeps the divisions below from dividing by zero.
        if (videoWidth > 0 && videoHeight > 0) {
            // 4 种情况，4种不同的测量情况
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);

            // 1、宽高都是确定大小 2、宽确定，高wrap/ 3、高确定，宽wrap / 4、宽高都是wrap
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                TapADLogger.d("origin width:" + heightSize + "," + widthSize);
                // Compares aspect ratios by cross-multiplying. Video 1920x1080 in 1000x1000:
                // 1920000 < 1080000 is false, so width is 1000 and height is 1000*1080/1920 = 562.
                if (videoWidth * heightSize < widthSize * videoHeight) {
                    // 1.0f forces float division; the cast to int truncates.
                    width = (int) (heightSize * 1.0f * videoWidth / videoHeight);
                    height = heightSize;
                } else {
                    width = widthSize;
                    height = (int) (widthSize * 1.0f * videoHeight / videoWidth);
                }
                TapADLogger.d("condition1 video width & video height wrap content:" + videoHeight + "," + videoWidth);
                TapADLogger.d("condition1 width & height wrap content:" + height + "," + width);
            } else if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
                // Example: exact width 1080, video 1280x720 gives height 607. Only an AT_MOST
                // limit caps it, and capping breaks the ratio; UNSPECIFIED lets it grow.
                height = (int) (videoHeight * width * 1.0f / videoWidth);
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                }
                TapADLogger.d("condition2 width match parent & height wrap content:" + height + "," + width);
            } else if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
                // The mirror of the width case: height is fixed and width follows the ratio,
                // capped only by AT_MOST.
                width = (int) (videoWidth * height * 1.0f / videoHeight);
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                }
                TapADLogger.d("condition3 height match parent & width wrap content:" + height + "," + width);
            } else {
                // Starts from the native size and shrinks to the height limit, then to the width
                // limit. Video 1920x1080 at AT_MOST 1000x1000 becomes 1777x1000, then 1000x562.
                width = videoWidth;
                height = videoHeight;
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = (int) (videoWidth * height * 1.0f / videoHeight);
                }
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = (int) (videoHeight * width * 1.0f / videoWidth);
                }
                TapADLogger.d("condition4 width & height wrap content");
            }
        }
        // onMeasure must end with setMeasuredDimension, or the framework throws.
        setMeasuredDimension(width, height);
    }
}

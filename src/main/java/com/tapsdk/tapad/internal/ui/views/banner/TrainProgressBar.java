/*
 * Draws a filled circular wedge that shrinks as progress rises. The wedge starts at angle 0 and
 * sweeps the fraction of the circle that is not yet done.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TrainProgressBar extends View {

    private Paint trackPaint = new Paint();
    private Paint overlayPaint = new Paint();

    private int progress = 10;

    public TrainProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        overlayPaint.setColor(0x66000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setAntiAlias(true);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int radius = Math.min(centerX, centerY);
        RectF inRect = new RectF(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);
        canvas.drawArc(
                inRect,
                0f,
                (int)((100 - progress) / 100f * 360),
                true,
                overlayPaint
        );
    }

    /**
     * Values below 5 are raised to 5, so 0 still gives a 342-degree wedge. Each call redraws the
     * view.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(5, progress);
        invalidate();
    }

}

/*
 * Draws a translucent dark layer over the whole view with a transparent circle in the middle,
 * sized from the smaller half of the padded width or height.
 */
package com.tapsdk.tapad.internal.ui.views.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

public class TrainProgressBarBackground extends View {
    public TrainProgressBarBackground(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingBottom() - getPaddingTop();

        // The radius uses the padded size but the centre uses the full size; a 100x60 view with
        // padding 10 gives radius 20 centred at (50,30).
        int radius= Math.min(contentWidth / 2, contentHeight / 2);

        // 绘制透明圆形背景
        Path path = new Path();
        path.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The DIFFERENCE clip excludes the circle, so the rectangle fill below leaves it
        // see-through.
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        // 绘制空心圆形背景
        Paint paint = new Paint();
        // An alpha of 0x66 makes the black about 40 percent opaque.
        paint.setColor(0x66000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}

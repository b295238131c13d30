/*
 * An ImageSpan that reports the drawable's width plus gap pixels, so the text after the icon
 * starts that much further right.
 */
package shake;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Draws the shake icon in place of the text it spans, with a gap before the text that follows.
 */
public class ShakeDrawableSpan extends ImageSpan {

    private final int gap;

    /**
     * The drawable needs its bounds set; verticalAlignment is ALIGN_BOTTOM or ALIGN_BASELINE.
     */
    public ShakeDrawableSpan(Drawable drawable, int verticalAlignment, int gap) {
        super(drawable, verticalAlignment);
        this.gap = gap;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the width gets the gap; the font metrics that super fills are left alone, so line
        // height is unchanged.
        return super.getSize(paint, text, start, end, fm) + gap;
    }
}

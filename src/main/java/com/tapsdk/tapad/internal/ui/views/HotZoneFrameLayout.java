/*
 * A FrameLayout that adds no behavior of its own. Its three constructors mirror FrameLayout's so
 * it can be made in code or inflated from XML, and @Keep stops shrinking from removing or renaming
 * it.
 */
package com.tapsdk.tapad.internal.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

/**
 * The transparent hot area over an ad: a tap on it clicks the ad when its trigger style has the
 * hot area.
 */
@Keep
public class HotZoneFrameLayout extends FrameLayout {

    public HotZoneFrameLayout(Context context) {
        super(context);
    }

    public HotZoneFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotZoneFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Plays a frame-by-frame background animation and, separately, sweeps a white band that widens
 * from the horizontal center to full width across the top 30% of the view over one second. The
 * value animator's update callback writes shakeWidth and invalidates, and onDraw reads shakeWidth
 * to size the band, so the two share that field on the UI thread. start(code) runs the sweep and,
 * when it ends, passes the same code back through the listener, so setListener must be called
 * before any sweep finishes.
 */
package com.tapsdk.tapad.internal.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tapsdk.tapad.DrawableIds;

import shake.AnimationEndListener;
import shake.ShakeAnimatable;

/**
 * 震动提示动画视图，附带从中间向两侧展开的高亮效果
 */
public class ShakeAnimationView extends View implements ShakeAnimatable {

    /**
     * Code from the latest start call, handed back unchanged to onShakeEnd when the sweep ends.
     */
    private int callbackCode;
    private AnimationEndListener listener;
    private ValueAnimator animator;
    /**
     * Band width in pixels, from 0 up to getWidth(); written by the update listener and read by
     * onDraw.
     */
    private Float shakeWidth = 0F;
    private Paint paint;
    private AnimationDrawable shakeDrawable;

    public ShakeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initAnimation();
    }

    private void initAnimation() {
        setBackgroundResource(DrawableIds.shakeAnimation);
        // The cast requires the background resource to be an animation-list drawable; any other
        // drawable type fails here, in the constructor.
        shakeDrawable = (AnimationDrawable) getBackground();
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setDuration(1000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation == null) {
                    return;
                }
                float ratio = animation.getAnimatedFraction();
                // Example: on a 400 px wide view at an eased fraction of 0.5, shakeWidth is 200
                // and onDraw spans x from 100 to 300.
                shakeWidth = ratio * getWidth();
                invalidate();
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android also calls onAnimationEnd after a cancel, so a cancelled sweep still
                // reports callbackCode.
                listener.onShakeEnd(callbackCode);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void startShake() {
        // Resets the band to zero width but invalidates nothing, so an old band stays on screen
        // until the next draw.
        shakeWidth = 0F;
        shakeDrawable.start();
    }

    @Override
    public void start(int code) {
        this.callbackCode = code;
        // A detached view skips the sweep entirely, so no end callback fires and this code is
        // never reported.
        if (isAttachedToWindow()) {
            animator.start();
        }
    }

    //onDraw 时尽量减少 new 对象，这是最常见的引起卡顿的原因。
    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        // OVERLAY blends the white band with the pixels already drawn beneath it. The mode is
        // cleared afterwards because the same Paint is reused on every draw.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
        paint.setColor(Color.WHITE);
        // The band runs from (width - shakeWidth)/2 to (width + shakeWidth)/2 and covers the top
        // 30% of the height; at shakeWidth 0 it has no area.
        canvas.drawRect((getWidth() - shakeWidth) / 2F, 0, (getWidth() + shakeWidth) / 2F, getHeight() * 0.3F, paint);
        paint.setXfermode(null);
    }

    @Override
    public void setListener(AnimationEndListener listener) {
        this.listener = listener;
    }
}

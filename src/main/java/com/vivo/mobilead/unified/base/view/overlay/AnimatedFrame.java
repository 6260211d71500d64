/*
 * Subclasses implement start and stop; the base holds the enable switch and listener they read,
 * and setContent keeps exactly one child, the one a subclass animates.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A frame that brings an ad's material in with an animation, or shows it at once when animation is off. */
public abstract class AnimatedFrame extends FrameLayout {
    /**
     * Protected so subclasses attach it to the animators they build; it must be set before
     * startAnimation to be heard.
     */
    protected Animator.AnimatorListener animatorListener;
    /**
     * On by default; a subclass checks it when starting.
     */
    protected boolean animationEnabled = true;

    public AnimatedFrame(Context context) {
        super(context);
    }

    public AnimatedFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The material the frame shows. */
    public void setContent(View content) {
        // Clearing first keeps a single child, so a repeated call replaces the content.
        removeAllViews();
        addView(content);
    }

    public void setAnimationEnable(boolean enable) {
        animationEnabled = enable;
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    public abstract void startAnimation();

    public abstract void stopAnimation();
}

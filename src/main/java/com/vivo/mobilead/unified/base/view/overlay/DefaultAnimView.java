/*
 * startAnimation builds a fresh 300 ms AnimatorSet whenever none is running and keeps it in one
 * field, which stopAnimation clears before cancelling. The frame's listener, if set, is attached
 * at start and stripped at stop.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/** The material's frame that fades and grows its content in (from 80% of its size) when it starts. */
public class DefaultAnimView extends AnimatedFrame {
    private AnimatorSet animator;

    /** scale: the size factor of the screen; this frame lays out no sizes of its own. */
    public DefaultAnimView(Context context, float scale) {
        super(context);
    }

    @Override
    public void startAnimation() {
        // A running set is left alone, so a repeated call does not restart the fade.
        if (animator != null && animator.isStarted()) {
            return;
        }
        // When disabled nothing runs, and the content keeps its current alpha and scale.
        if (!animationEnabled) {
            return;
        }
        // An empty frame animates itself instead of a child.
        View target = getChildCount() > 0 ? getChildAt(0) : this;
        animator = new AnimatorSet();
        animator.playTogether(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.8f, 1f));
        animator.setDuration(300);
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.start();
    }

    @Override
    public void stopAnimation() {
        if (animator != null) {
            Animator running = animator;
            // Listeners are removed before cancel, so the cancel reaches neither onAnimationCancel
            // nor onAnimationEnd of animatorListener.
            animator = null;
            running.removeAllListeners();
            running.cancel();
        }
    }
}

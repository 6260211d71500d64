/*
 * Frame that reveals its content like an unrolling scroll. draw() clips to a horizontal band
 * centered vertically whose height grows as progress goes from 0 to 1. Inside that band it paints
 * a scroll background, the children, and an edge image at the top and bottom. startAnimation
 * drives progress toward 1 over 200 ms, and the listener given to setAnimatorListener is attached
 * to each animator it creates.
 */
package com.vivo.mobilead.unified.base.view.overlay;

import app.codec.StringDecryptor;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobad.R;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.AssetBitmapUtil;

public class ProgressAnimView extends AnimatedFrame {
    /**
     * Reused on every draw to avoid allocating a Rect per frame.
     */
    private final Rect clipBounds = new Rect();

    /**
     * At 0 only a band two edge-heights tall at the center shows; at 1 the full height shows.
     */
    private float progress = 0f;
    private ValueAnimator animator;


    private final Drawable scrollDrawable;
    private final Drawable edgeDrawable;

    public ProgressAnimView(Context context) {
        this(context, null);
    }

    public ProgressAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeDrawable = AssetBitmapUtil.loadDrawable(context, StringDecryptor.decodeAndDecrypt(new byte[]{}, 104));
        scrollDrawable = getResources().getDrawable(R.drawable.bg_novel_scroll);
        setBackgroundColor(0);
    }

    private void drawScrollEdges(Canvas canvas) {
        // The scroll background is inset by 5% of the width on each side and spans the full
        // height.
        int margin = (int) (getWidth() * 0.05);
        scrollDrawable.setBounds(margin, 0, getWidth() - margin, getHeight());
        scrollDrawable.draw(canvas);
    }

    @Override
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // cancel() runs while the listener is still attached, so the listener still gets the
            // cancel and end callbacks. The animator is then dropped so the next start builds a
            // new one.
            animator.removeListener(animatorListener);
            animator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.getSaveCount();
        int h = getHeight();
        int w = getWidth();
        int center = h >> 1;
        int edgeHeight = (int) (w * 0.06f);

        // The visible band opens from the vertical center as progress goes to 1
        int adj = center - edgeHeight;
        // Example for 300 wide by 400 high: edgeHeight 18, center 200, adj 182. Progress 0 gives
        // top 182 and bottom 218, progress 0.5 gives 91 and 309, progress 1 gives 0 and 400.
        clipBounds.top = (int) ((1f - progress) * adj);
        clipBounds.bottom = (int) (center + edgeHeight + progress * adj);
        clipBounds.left = 0;
        clipBounds.right = w;

        // The clip covers the background, the children drawn by super.draw, and both edge images;
        // the save count taken first lets restoreToCount undo it.
        canvas.clipRect(clipBounds);
        drawScrollEdges(canvas);
        super.draw(canvas);

        // Edge images are drawn last, so they lie over the content at the band's top and bottom.
        edgeDrawable.setBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.top + edgeHeight);
        edgeDrawable.draw(canvas);

        edgeDrawable.setBounds(clipBounds.left, clipBounds.bottom - edgeHeight, clipBounds.right, clipBounds.bottom);
        edgeDrawable.draw(canvas);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            // Disabling jumps straight to the fully open state.
            setProgress(1f);
        }
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
        if (this.animator != null) {
            this.animator.addListener(listener);
        }
    }

    @Override
    public void startAnimation() {
        // A running animator is left alone. Otherwise a new one starts from the current progress,
        // so a partial reveal resumes instead of restarting. At progress 1 nothing starts and the
        // listener gets no end callback.
        if (animator != null && animator.isStarted()) {
            return;
        }
        if (progress < 1f) {
            animator = ValueAnimator.ofFloat(progress, 1f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setProgress((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(animatorListener);
            final Path path = new Path();
            // The easing is a cubic curve from (0,0) to (1,1) with control points (0,0) and
            // (0.5,0.78).
            path.cubicTo(0, 0, .5f, .78f, 1, 1);
            animator.setInterpolator(new PathInterpolator(path));
            animator.setDuration(200);

            animator.start();
        }
    }

    /**
     * Each change triggers a redraw, which recomputes the clip band.
     */
    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        this.progress = progress;
        invalidate();
    }
}

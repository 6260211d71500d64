package com.vivo.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;

import com.vivo.mobilead.lottie.TextDelegate;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the animation view of the relocated copy of an animation library (Lottie's
 * LottieAnimationView as the ad SDK extends it): loads a cached animation file, plays its
 * frame range through a ValueAnimator (looping or once) and holds its text delegate and shake
 * manager. It draws nothing.
 */
public class AnchorAnimatedView extends View {

    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private TextDelegate textDelegate;
    private ShakeManager shakeManager;
    private int type;

    public AnchorAnimatedView(Context context) {
        super(context);
        animator.addUpdateListener(a -> invalidate());
    }

    /** Reads the animation at filePath (Lottie JSON: frames ip..op at fr per second) and plays it. */
    public void loadAnimation(String filePath, String cacheKey) throws IOException {
        if (filePath == null) {
            throw new IOException("no animation for " + cacheKey);
        }
        File file = new File(filePath);
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) {
                off += n;
            }
        }
        long duration = 1000;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            double frameRate = json.optDouble("fr", 0);
            if (frameRate > 0) {
                duration = (long) ((json.optDouble("op", 0) - json.optDouble("ip", 0)) * 1000 / frameRate);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        animator.setDuration(Math.max(duration, 1));
        animator.start();
    }

    public void loop(boolean loop) {
        animator.setRepeatCount(loop ? ValueAnimator.INFINITE : 0);
    }

    public void pauseAnimation() {
        animator.pause();
    }

    public void resumeAnimation() {
        animator.resume();
    }

    public void stopAnimation() {
        animator.cancel();
    }

    public void setTextDelegate(TextDelegate textDelegate) {
        this.textDelegate = textDelegate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
        if (shakeManager != null) {
            shakeManager.stop();
        }
    }
}

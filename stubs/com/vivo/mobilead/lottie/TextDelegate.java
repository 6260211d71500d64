package com.vivo.mobilead.lottie;

import com.vivo.ad.view.AnchorAnimatedView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the relocated copy of an animation library's (Lottie's) TextDelegate:
 * replaces the text layers of an animation, optionally caching the replacements.
 */
public class TextDelegate {

    private final AnchorAnimatedView animationView;
    private final Map<String, String> stringMap = new HashMap<>();
    private boolean cacheText = true;

    public TextDelegate(AnchorAnimatedView animationView) {
        this.animationView = animationView;
    }

    public void setCacheText(boolean cacheText) {
        this.cacheText = cacheText;
        if (!cacheText) {
            stringMap.clear();
        }
        if (animationView != null) {
            animationView.invalidate();
        }
    }
}

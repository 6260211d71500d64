/*
 * Forwards app requests to other components. Touch events go to the ad manager, config lookups go
 * to the panel controller, and the agreement and privacy pages open on the top activity.
 * openMoreGame reads the more-games URL through the config lookup and opens it only when a top
 * activity exists and the URL is not empty.
 */
package com.example.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.core.SdkCore;
import app.sdk.SdkSettings;
import ui.panel.PanelController;
import com.seltaNor.ads.vivo.VivoAdManager;

/** The app's SDK front. */
public class SdkFacade {
    public static final String KEY_MORE_GAME_URL = "more_game_url";

    private static final SdkFacade INSTANCE = new SdkFacade();

    public static SdkFacade getInstance() {
        return INSTANCE;
    }

    public void dispatchTouchEvent(MotionEvent event) {
        VivoAdManager.getInstance().dispatchTouchEvent(event);
    }

    /** A config value; empty when unset. */
    public String getConfigVigameValue(String key) {
        return PanelController.getInstance().findTag(key);
    }

    public void openUserAgreement() {
        SdkSettings.getInstance().openUserAgreement(SdkCore.getInstance().getTopActivity(), 0);
    }

    public void openPrivacyPolicy() {
        SdkSettings.getInstance().openPrivacyPolicy(SdkCore.getInstance().getTopActivity(), 0);
    }

    public void openMoreGame() {
        Activity activity = SdkCore.getInstance().getTopActivity();
        String url = getConfigVigameValue(KEY_MORE_GAME_URL);
        // TextUtils.isEmpty treats null and empty alike, so a missing config value or a missing
        // activity does nothing.
        if (activity != null && !TextUtils.isEmpty(url)) {
            PanelController.getInstance().openPage(activity, url);
        }
    }
}

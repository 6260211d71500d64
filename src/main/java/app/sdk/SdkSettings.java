/*
 * Reads consent settings as tag strings from the PanelController singleton. These are an integer
 * agreement flag and policy page URLs. Each URL is looked up by a key prefix plus the company
 * index, then opened through PanelController.
 */
package app.sdk;

import android.app.Activity;
import android.text.TextUtils;

import ui.panel.PanelController;

/** The SDK's consent settings: the agreement screen's flag and the policy pages of each company. */
public class SdkSettings {
    public static final String KEY_AGREEMENT_FLAG = "agreement_flag";
    public static final String KEY_PRIVACY_POLICY_URL = "privacy_policy_url_";
    public static final String KEY_USER_AGREEMENT_URL = "user_agreement_url_";
    public static final String KEY_AD_PROVIDER_POLICY_URL = "ad_provider_policy_url_";

    private static final SdkSettings INSTANCE = new SdkSettings();

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    /** How the agreement screen lets the user refuse; -1 when the config sets none. */
    public int getAgreementFlag() {
        try {
            // Surrounding spaces are trimmed before parsing, so " 2 " gives 2; text that is not a
            // number gives -1.
            return Integer.parseInt(PanelController.getInstance().findTag(KEY_AGREEMENT_FLAG).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        // Company index 2 looks up the tag privacy_policy_url_2.
        openPage(activity, KEY_PRIVACY_POLICY_URL + companyIndex);
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        openPage(activity, KEY_USER_AGREEMENT_URL + companyIndex);
    }

    public void openAdProviderPolicy(Activity activity, int companyIndex) {
        openPage(activity, KEY_AD_PROVIDER_POLICY_URL + companyIndex);
    }

    private void openPage(Activity activity, String key) {
        String url = PanelController.getInstance().findTag(key);
        // A null activity, or a null or empty URL, makes the call do nothing.
        if (activity != null && !TextUtils.isEmpty(url)) {
            PanelController.getInstance().openPage(activity, url);
        }
    }
}

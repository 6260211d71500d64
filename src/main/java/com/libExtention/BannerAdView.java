/*
 * Copies the consent screens' string resource ids into public constants. Several texts come in a
 * plain form and a WithAd form. Agree and refuse labels follow, along with three title and
 * description pairs. The constants only mirror R, so renaming a resource means editing both.
 */
package com.libExtention;

import org.dordaza.w.R;

/** The consent screens' strings. */
public class BannerAdView {
    public static final int agreementContent = R.string.agreement_content;
    public static final int agreementContentWithAd = R.string.agreement_content_with_ad;
    public static final int cancelDialogContent = R.string.cancel_dialog_content;
    public static final int cancelDialogContentWithAd = R.string.cancel_dialog_content_with_ad;
    public static final int cancelDialogAgree = R.string.cancel_dialog_agree;
    public static final int cancelDialogRefuse = R.string.cancel_dialog_refuse;
    /**
     * From here on the strings come in pairs: each title constant is followed by the description
     * with the same prefix.
     */
    public static final int transparentTitle = R.string.transparent_title;
    public static final int transparentDesc = R.string.transparent_desc;
    public static final int miniGameTitle = R.string.mini_game_title;
    public static final int miniGameDesc = R.string.mini_game_desc;
    public static final int mixedTitle = R.string.mixed_title;
    public static final int mixedDesc = R.string.mixed_desc;
}

/*
 * Single-line TextView that shows an app's rating rounded to one decimal.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AppAdInfo;

/** The app's rating as text, in the card's info row. */
public class AdRatingView extends TextView {

    public AdRatingView(Context context) {
        super(context);
        setSingleLine();
    }

    public void setTextStyle(int textColor, int textSizeSp) {
        setTextColor(textColor);
        // The size is applied in dp units.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeSp);
    }

    /** Shows the rating of the ad's app (the ad at the given position of the host's list). */
    public void setAdData(AdItem adItem, int position) {
        AppAdInfo appInfo = adItem == null ? null : adItem.getDownloadInfo();
        // The rating is multiplied by 10, rounded and divided by 10, so 4.46 shows as 4.5; a
        // missing ad or missing app info shows an empty text.
        setText(appInfo == null ? "" : String.valueOf(Math.round(appInfo.getRating() * 10) / 10f));
    }
}

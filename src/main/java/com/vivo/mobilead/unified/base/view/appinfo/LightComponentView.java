/*
 * Centres a single button in a linear layout. bindAd puts the ad's title on the button,
 * setBtnClick passes the click listener to it, and setScene only stores the value.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.view.ForwardCoordinateView;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/** A small animated widget over an ad (a light component): the ad's title as a button. */
public class LightComponentView extends LinearLayout {
    private final ForwardCoordinateView button;
    private int scene;

    public LightComponentView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        button = new ForwardCoordinateView(context);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A factory that only calls the constructor.
     */
    public static LightComponentView create(Context context) {
        return new LightComponentView(context);
    }

    /** Where the widget shows (the widget id its host gives). */
    public void setScene(int scene) {
        this.scene = scene;
    }

    public void bindAd(AdItem adItem) {
        // A null ad gives the button empty text, not the previous title.
        button.setText(adItem == null ? "" : adItem.getTitle());
    }

    public void setBtnClick(AdWidgetClickListener listener) {
        button.setOnADWidgetClickListener(listener);
    }
}

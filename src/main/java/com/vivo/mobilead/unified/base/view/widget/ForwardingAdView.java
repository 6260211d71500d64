/*
 * A clickable ad button that remembers its bound AdItem, so that it can redraw its label later,
 * and reports taps to the click listener. setText binds the item and shows its label. setAdData
 * binds the item and sets clickSource without touching the label. reset sets clickSource back to
 * 0, and refresh redraws the label from the stored item. On a tap, beforeClick gets the current
 * clickSource before the request is built and sent.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.view.View;

import com.vivo.ad.model.AdItem;
import com.vivo.mobilead.model.AdConstants;
import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S9View;
import com.vivo.mobilead.unified.base.view.ClickableAdView;
import com.vivo.mobilead.util.MobileAdUtils;

public class ForwardingAdView extends ClickableAdView implements S9View {

    private String bodyText = XorStringDecoder.decodeXor(new byte[]{127}, 77);
    private String footerText = XorStringDecoder.decodeXor(new byte[]{-4}, 200);
    private String captionText = StringDecryptor.decodeAndDecrypt(new byte[]{}, 168);

    public ForwardingAdView(Context context) {
        super(context);
    }

    /**
     * The last bound ad; it stays null until setText or setAdData is called, and while it is null
     * refresh does nothing.
     */
    private AdItem adItem;

    @Override
    public void setText(AdItem adItem) {
        // Stored before the superclass call so that later refresh calls redraw this same item.
        this.adItem = adItem;
        super.setText(adItem);
    }

    /** Binds the ad; the button's clicks are then reported as coming from the given source (1: the ad's widget). */
    public void setAdData(AdItem adItem, int clickSource) {
        // The label is not redrawn here; call refresh to show the new item.
        this.adItem = adItem;
        this.clickSource = clickSource;
    }

    /** Back to clicks from the button itself. */
    public void reset() {
        // Clears only the source; the bound ad stays.
        clickSource = 0;
    }

    /** Shows the bound ad's label again (its action may have changed). */
    public void refresh() {
        if (adItem != null) {
            super.setText(adItem);
        }
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null){
            // The current source is handed over before the request is built, so a setAdData or
            // reset call takes effect on the next tap.
            beforeClick(clickSource);
            AdRequestInfo requestInfo = new AdRequestInfo();
            try {
                // Offsets are fixed at -1.0; jump and area come from NativeManager for the tapped
                // view.
                requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdConstants.AdClickType.CLICK).withOffsetY(-1.0).withOffsetX(-1.0).withJump(NativeManager.getInstance().handlerJump(v)).withArea(NativeManager.getInstance().getArea(v));
                MobileAdUtils.fillClickStatus(v, requestInfo);
            }catch (Throwable t){}
            // Called even when a Throwable was caught, with the fallback or partly filled request.
            clickListener.onWidgetClick(v, requestInfo);
        }
    }
}

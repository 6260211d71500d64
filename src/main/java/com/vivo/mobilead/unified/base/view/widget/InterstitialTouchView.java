/*
 * Interstitial ad layout that records its own touch-up position and reports it on click.
 * onTouchEvent stores the screen and view-local coordinates of each ACTION_UP, and the constructor
 * registers the view as its own click listener. onClick then builds an AdRequestInfo from those
 * stored values plus NativeManager's area and jump handling. The result goes to the callback given
 * to setOnADWidgetClickListener, which is kept in this class's own field.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S8View;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.interstitial.widget.InterstitialAdLayout;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 记录抬起时的坐标，点击时回传点击坐标、区域及跳转信息
 */
public class InterstitialTouchView extends InterstitialAdLayout implements S8View {
    private String tagText = StringDecryptor.decrypt(new byte[]{}, 124);
    private String keyText = XorStringDecoder.decode(new byte[]{39}, 20);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 175);
    private AdWidgetClickListener clickCallback;
    /**
     * Screen coordinates of the last ACTION_UP. Together with lastX/lastY below they stay 0 until
     * the first touch-up.
     */
    private int rawX = 0;
    private int rawY = 0;
    private int lastX = 0;
    private int lastY = 0;

    public InterstitialTouchView(Context context) {
        super(context);
        // Without this, View would never call onClick for this layout.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        AdRequestInfo requestInfo = new AdRequestInfo();
        try {
            // Screen coordinates (rawX, rawY) come before view-local ones (lastX, lastY), the same
            // order in which the other views pass raw and touch coordinates.
            requestInfo = AdRequestInfo.create(rawX, rawY, lastX, lastY, false, AdClickType.WIDGET).setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
            MobileAdUtils.fillClickStatus(v, requestInfo);
        } catch (Exception ignored) {
        }
        // Only the callback stored by setOnADWidgetClickListener is used here.
        if (clickCallback != null) {
            clickCallback.onWidgetClick(v, requestInfo);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded before super.onTouchEvent, which is where View starts the click, so onClick
        // sees this gesture's coordinates. Casting drops the fraction, e.g. 120.7 becomes 120.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            rawX = (int) event.getRawX();
            rawY = (int) event.getRawY();
            lastX = (int) event.getX();
            lastY = (int) event.getY();
        }
        // Returning super's result keeps the normal pressed-state and click handling.
        return super.onTouchEvent(event);
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener clickCallback) {
        // Replaces any earlier callback; passing null stops delivery while clicks are still built.
        this.clickCallback = clickCallback;
    }
}

/*
 * Button-style ad view that, once a click listener is set, turns each click into an AdRequestInfo
 * built from the touch coordinates kept by ClickableAdView and hands it to that listener.
 * onTouchEvent remembers where each gesture went down. When sliding clicks are disabled, it
 * swallows an ACTION_UP that moved past the system touch slop, so the click never reaches onClick.
 * setLandscapeStyle and setPortraitStyle both go through applyStyle and differ only in minimum
 * width.
 */
package com.vivo.mobilead.unified.base.view.widget;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;


import com.vivo.mobilead.model.AdRequestInfo;
import com.vivo.mobilead.model.AdConstants.AdClickType;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.nnative.viewcallback.S2View;
import com.vivo.mobilead.unified.base.view.ClickableAdView;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.MobileAdUtils;

/**
 * @Description : 已设置点击监听时，点击回传点击信息
 */
public class AdBaseClickView extends ClickableAdView implements S2View {
    private String tagText = XorStringDecoder.decode(new byte[]{83}, 98);
    private String codeText = XorStringDecoder.decode(new byte[]{104}, 92);
    private String valueText = StringDecryptor.decrypt(new byte[]{}, 174);

    public AdBaseClickView(Context context) {
        this(context, null);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click is not recorded and no request info is built, so a click
        // does nothing here.
        if (clickListener != null) {
            recordClick(v);
            AdRequestInfo requestInfo = new AdRequestInfo();
            // If create or any chained setter throws, requestInfo keeps the blank instance from
            // above; if only fillClickStatus throws, the built info goes on as far as it was
            // filled. Either way the listener is still called.
            try {
                // The boolean argument is true here, where the layout, text and native siblings
                // pass false; click mode is 1.
                requestInfo = AdRequestInfo.create(rawX, rawY, touchX, touchY, true, AdClickType.WIDGET).setClickMode(1).setRatio(-1.0).setRatio(-1.0)
                        .setArea(NativeManager.getInstance().getArea(v)).setHandlerJump(NativeManager.getInstance().handlerJump(v));
                MobileAdUtils.fillClickStatus(v, requestInfo);
            } catch (Throwable ignored) {
            }
            clickListener.onWidgetClick(v, requestInfo);
        }
    }

    public AdBaseClickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdBaseClickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Defaults to true, so a finger that slides before lifting still counts as a click until
     * setScrollClcikEnable(false) is called.
     */
    private boolean scrollClickEnabled = true;
    private float downX;
    private float downY;

    /** Whether a touch that slides over the button still counts as a click. */
    public void setScrollClcikEnable(boolean enabled) {
        scrollClickEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The down point is view-local and is compared with the up point of the same gesture
        // below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !scrollClickEnabled) {
            // Example: slop 16 px, down at (10,10), up at (30,12). Then |20| > 16, so the pressed
            // state is cleared and the event is consumed, and View never turns this UP into a
            // click.
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                setPressed(false);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /** The button in a landscape screen: narrower. */
    public void setLandscapeStyle() {
        applyStyle(180);
    }

    /** The button in a portrait screen. */
    public void setPortraitStyle() {
        applyStyle(240);
    }

    /**
     * Sizes are given in dp and converted with dip2px. A corner radius of 22dp, half the 44dp
     * minimum height, gives fully rounded ends when the view sits at that height.
     */
    private void applyStyle(int widthDp) {
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTypeface(Typeface.DEFAULT_BOLD);
        setSingleLine();
        setGravity(android.view.Gravity.CENTER);
        setMinWidth(DensityUtils.dip2px(getContext(), widthDp));
        setMinHeight(DensityUtils.dip2px(getContext(), 44));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0x45, 0x6F, 0xFF));
        background.setCornerRadius(DensityUtils.dip2px(getContext(), 22));
        setBackground(background);
    }
}

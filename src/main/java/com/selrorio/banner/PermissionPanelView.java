/*
 * Permission-panel ad view on BaseBannerView whose rendering overrides are all native. Text-button
 * clicks can go through callLabelClick, which reads the tapped view's text and compares it with
 * six decoded strings. Each pair of strings leads to one of three native handlers, and the first
 * matching pair wins.
 */
package com.selrorio.banner;

import app.codec.StringDecryptor;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adimage.AdImageLoader;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

/**
 * 权限面板视图
 */
public class PermissionPanelView extends BaseBannerView {

    public LinearLayout contentLayout;  // 内容布局
    public AdImageLoader loader;
    public FrameLayout frameLayout;     // 框架布局
    /**
     * Set to true for every new panel, and no code in this file changes it.
     */
    public boolean enabled = true;

    static {
        waeI.classes2Init0(970);
    }

    public PermissionPanelView(@NonNull Context context, @NonNull NativeAdWrapper ad) {
        super(context, ad);
    }

    // 按按钮文字分派到对应的处理方法
    private void onLabelClick(View v) {
        // The cast has no check, so a view that is not a TextView throws ClassCastException, and a
        // label that matches none of the six strings does nothing.
        String label = ((TextView) v).getText().toString();
        if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 37).equals(label) ||
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 83).equals(label)) {
            O0oooO0(v);
        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 236).equals(label) ||
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 175).equals(label)) {
            oooo0(v);
        } else if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 253).equals(label) ||
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 106).equals(label)) {
            O0ooO0OO(v);
        }
    }

    /**
     * Static bridge that lets other classes, such as a click callback, reach the private
     * dispatcher.
     */
    public static void callLabelClick(PermissionPanelView view, View v) {
        view.onLabelClick(v);
    }

    public final native void O0ooO0OO(View v);

    public final native void O0oooO0(View v);

    public native void OOOO0O(LinearLayout layout);

    @Override
    public native void OOOOoo(View adView);

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native void o0O0Ooo();

    @Override
    public native String o0o0O0();

    @Override
    public native boolean o0ooo0oo();

    public final native void oooo0(View v);
}

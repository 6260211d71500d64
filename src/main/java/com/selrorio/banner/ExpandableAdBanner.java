package com.selrorio.banner;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.BaseBannerView;

import app.adapter.NativeLogger;

/**
 * 可展开广告 Banner
 */
public class ExpandableAdBanner extends BaseBannerView {
    static {
        waeI.classes2Init0(678);
    }
    public LinearLayout expandLayout;
    public FrameLayout bottomContainer;
    public View expandButton;
    public TextView titleView;
    public FrameLayout onAdClick;

    public ExpandableAdBanner(@NonNull Context context, NativeAdWrapper wrapper) {
        super(context, wrapper);
        NativeLogger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 123),
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 177) + wrapper);
    }

    @Override
    public native void Ooooo(Bitmap bitmap);

    @Override
    public native boolean o0ooo0oo();

    @Override
    public native void o0O0Ooo();

    @Override
    public native void OOOOoo(View view);

    @Override
    public native String o0o0O0();
}

/*
 * Abstract FrameLayout base for native ad views. It holds the request, ad data, close listener,
 * animator, binder builder, child views and cached bitmap that subclasses share. The constructor
 * records the wrapper. Only when the wrapper carries a non-null request does it store that request
 * and call the subclass hook o0O0Ooo. Event handling, detach handling and the position-based
 * method are native, and subclasses supply the abstract binding, image and text hooks.
 */
package com.adsdk.ads.nativead.base;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.ads.mediation.nativead.NativeAdWrapper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdView extends FrameLayout implements AdEventHandler {
    protected AdRequest adParam;
    protected NativeAdWrapper adData;
    protected CloseListener listener;
    protected Animator animator;
    protected NativeAdViewBinder.Builder callback;
    protected List<View> childViews;
    protected List<NativeAdWrapper> adList;
    protected List<AdRequest> paramList;
    protected Bitmap cachedBitmap;
    protected boolean loaded;

    static {
        waeI.classes2Init0(322);
    }

    public native boolean ooOOOOO();

    public abstract boolean o0ooo0oo();

    public abstract void o0o0O0o(NativeAdViewBinder viewBinder);

    public abstract void ooOOO0o(AdHost adHost);

    public abstract void Ooooo(Bitmap bitmap);

    public abstract String o0o0O0();

    public abstract void o0OooOO(AdHost adHost);

    public abstract void o0O0Ooo();

    public abstract void O0oO0OO(AdHost adHost, String str);

    public abstract void OOOOoo(View view);

    public BaseAdView(@NonNull Context context, NativeAdWrapper adData) {
        this(context, (AttributeSet) null, adData);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdWrapper adData) {
        this(context, attrs, 0, adData);
    }

    public BaseAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdWrapper adData) {
        super(context, attrs, defStyleAttr);
        // Only childViews is created here; adList and paramList stay null until something assigns
        // them.
        this.childViews = new ArrayList();
        // The wrapper is kept even when it is null or has no request. In those cases adParam stays
        // null and o0O0Ooo is never called.
        this.adData = adData;
        if (adData != null && adData.getADParam() != null) {
            this.adData = adData;
            this.adParam = adData.getADParam();
            // This is a virtual call from a constructor. The subclass override runs before the
            // subclass constructor body and field initializers, so its fields still hold default
            // values.
            o0O0Ooo();
        }
    }

    @Override
    public native void OOOooOO(CloseListener listener2);

    @Override
    public native void onClick();

    @Override
    public native void onDetachedFromWindow();

    @Override
    public native void oo0o0OO();

    @Override
    public native void ooO0O0O(AdHost ad);

    public native void oO0O0OO(int position);
}

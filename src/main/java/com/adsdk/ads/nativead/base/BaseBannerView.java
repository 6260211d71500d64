/*
 * Abstract banner layer over BaseAdView that adds native image loading, text and layout helpers,
 * and a mapping from an AdRequest to an int. After the base constructor has finished, it asks the
 * subclass predicate o0ooo0oo. When that returns true, it calls ooOOO0o with a null AdHost, so
 * that override must accept null. The image loader listener passed to OOo0oO lets callers receive
 * results for a URL.
 */
package com.adsdk.ads.nativead.base;

import image.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.waeI;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.ads.mediation.nativead.NativeAdViewBinder;
import com.ads.mediation.nativead.NativeAdWrapper;

public abstract class BaseBannerView extends BaseAdView {
    @Override
    public native void O0oO0OO(AdHost adHost, String str);

    public BaseBannerView(@NonNull Context context, NativeAdWrapper adUnit) {
        this(context, (AttributeSet) null, adUnit);
    }

    public BaseBannerView(@NonNull Context context, @Nullable AttributeSet attrs, NativeAdWrapper adUnit) {
        this(context, attrs, 0, adUnit);
    }

    public BaseBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, NativeAdWrapper adUnit) {
        // The base constructor may already have run o0O0Ooo at this point if the wrapper had a
        // request.
        super(context, attrs, defStyleAttr, adUnit);
        // This is another subclass call during construction, made before subclass field
        // initializers have run.
        if (o0ooo0oo()) {
            // A null host is passed explicitly because no AdHost exists yet while the view is
            // being built.
            ooOOO0o((AdHost) null);
        }
    }

    @Override
    public native void o0OooOO(AdHost ad);

    @Override
    public native void ooOOO0o(AdHost ad);

    @Override
    public native void o0o0O0o(NativeAdViewBinder viewBinder);

    public native int o0o0o0o(AdRequest ad);

    public native void OOo0oO(String finalUrl, ImageLoader.LoadListener listener);

    public native void oOo0o(TextView textView);

    public native void o0OOO0(LinearLayout linearLayout);

    public native ImageView o0oO0o0(Context context, Bitmap bitmap);

    public native String OOoo0O0();

    static {
        waeI.classes2Init0(139);
    }
}

/*
 * Describes a native ad layout as a root View plus integer view ids for the domain, warning, logo,
 * icon, media, title, description, rating, call-to-action and price, along with a flags value. A
 * Builder is created with the root view and its ids are filled in. The NativeAdViewBinder
 * constructor then copies every value out of the Builder through its static getters. After
 * construction the ids are final and independent of the builder, and only rootView can still be
 * reassigned.
 */
package com.ads.mediation.nativead;

import android.support.util.waeI;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Collections;

/**
 * 将原生广告同原生广告的布局进行绑定类
 */
public class NativeAdViewBinder {

    public View rootView;

    /**
     * Any id the builder never set is copied as 0, the default value for an int field.
     */
    public final int domainId;
    public final int warningId;

    public final int adLogoId;
    public final int iconId;
    public final int mediaId;
    public final int titleId;
    public final int descId;
    public final int ratingId;
    public final int callToActionId;

    public final int priceId;
    /**
     * Copied from Builder.layoutFlags, a final field the Builder constructor sets to 0, so in this
     * Java code it is 0 for every binder.
     */
    public final int layoutFlags;

    static {
        waeI.classes2Init0(412);
    }

    /**
     * Takes a snapshot: the ints are copied by value and rootView by reference. Later changes to
     * the builder's fields therefore do not reach this binder, while changes made to the View
     * object itself are shared.
     */
    public NativeAdViewBinder(@NonNull final Builder builder) {

        rootView = Builder.getRootView(builder);

        domainId = Builder.getDomainId(builder);
        warningId = Builder.getWarningId(builder);

        adLogoId = Builder.getAdLogoId(builder);
        iconId = Builder.getIconId(builder);
        mediaId = Builder.getMediaId(builder);
        titleId = Builder.getTitleId(builder);
        descId = Builder.getDescId(builder);
        ratingId = Builder.getRatingId(builder);
        callToActionId = Builder.getCallToActionId(builder);

        priceId = Builder.getPriceId(builder);

        layoutFlags = Builder.getLayoutFlags(builder);
    }

    public native View oo0o0OO();

    /**
     * A mutable holder whose public id fields can be set directly or through its native methods,
     * each of which returns a Builder so calls can be chained.
     */
    public static final class Builder {

        public View rootView;

        public int domainId;
        public int warningId;

        public int adLogoId;
        public int iconId;
        public int mediaId;
        public int titleId;
        public int descId;
        public int ratingId;
        public int callToActionId;
        public int priceId;
        /**
         * Final and set only in the constructor, unlike the other public fields, which callers may
         * overwrite.
         */
        public final int layoutFlags;

        static {
            waeI.classes2Init0(812);
        }

        /**
         * These static getters read a given builder's fields, and the binder constructor calls
         * them once per field.
         */
        public static int getDomainId(Builder builder) {
            return builder.domainId;
        }

        public static View getRootView(Builder builder) {
            return builder.rootView;
        }

        public static int getIconId(Builder builder) {
            return builder.iconId;
        }

        public static int getMediaId(Builder builder) {
            return builder.mediaId;
        }

        public static int getTitleId(Builder builder) {
            return builder.titleId;
        }

        public static int getDescId(Builder builder) {
            return builder.descId;
        }

        public static int getRatingId(Builder builder) {
            return builder.ratingId;
        }

        public static int getCallToActionId(Builder builder) {
            return builder.callToActionId;
        }

        public static int getWarningId(Builder builder) {
            return builder.warningId;
        }

        public static int getAdLogoId(Builder builder) {
            return builder.adLogoId;
        }

        public static int getPriceId(Builder builder) {
            return builder.priceId;
        }

        public static int getLayoutFlags(Builder builder) {
            return builder.layoutFlags;
        }

        /**
         * The root view is the only value needed up front; every id stays 0 until it is set.
         */
        public Builder(View rootView) {
            Collections.emptyMap();
            layoutFlags = 0;
            this.rootView = rootView;
        }

        @NonNull
        public final native Builder O0oO0OO(int id);

        @NonNull
        public final native Builder OOOooOO(int id);

        @NonNull
        public final native Builder OOo0oO(int id);

        @NonNull
        public final native Builder o0O0Ooo(int id);

        /**
         * The only Builder method here that returns a NativeAdViewBinder, so it is the call that
         * ends a chain.
         */
        @NonNull
        public final native NativeAdViewBinder o0o0O0();

        @NonNull
        public final native Builder oOo0o(int id);

        @NonNull
        public final native Builder ooOOOOO(int id);

    }


}

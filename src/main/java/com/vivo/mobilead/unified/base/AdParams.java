/*
 * Holds one placement's request options, built once by Builder. Builder mirrors every field with
 * the same defaults, and the private constructor copies them all. The getters are the only way
 * out, so a built AdParams does not change when its Builder is changed later. BaseAd reads the
 * position id, source tag, ad count and fetch timeout for each request, and BannerAdImpl reads the
 * refresh interval.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

/** What the host asks for with one ad: the placement and its options. Built with {@link Builder}. */
public class AdParams {
    private final String positionId;
    private String wxAppId;
    private BackUrlInfo backUrlInfo;
    private String sourceAppend;
    /**
     * Defaults here are overwritten by the constructor; the Builder's defaults are the ones that
     * take effect.
     */
    private int fetchTimeout = 3000;
    private int splashOrientation = 1;
    /**
     * In seconds; 0, the default, or any negative value means BannerAdImpl does not refresh.
     */
    private int refreshIntervalSeconds;
    private int videoPolicy;
    /**
     * -1 unless the host sets a value.
     */
    private int nativeExpressWidth = -1;
    private int nativeExpressHegiht = -1;
    private boolean autoNativeExpressHegiht;
    private int floorPrice = -1;
    private boolean videoPlayMute;
    /**
     * Boxed so it has three states: null when the host never set it, or an explicit true or false.
     */
    private Boolean audioFocus;
    /**
     * Passed as the ad count of each request; BaseAd keeps only the first ad that comes back.
     */
    private int adCount = 1;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        wxAppId = builder.wxAppId;
        backUrlInfo = builder.backUrlInfo;
        sourceAppend = builder.sourceAppend;
        fetchTimeout = builder.fetchTimeout;
        splashOrientation = builder.splashOrientation;
        refreshIntervalSeconds = builder.refreshIntervalSeconds;
        videoPolicy = builder.videoPolicy;
        nativeExpressWidth = builder.nativeExpressWidth;
        nativeExpressHegiht = builder.nativeExpressHegiht;
        autoNativeExpressHegiht = builder.autoNativeExpressHegiht;
        floorPrice = builder.floorPrice;
        videoPlayMute = builder.videoPlayMute;
        audioFocus = builder.audioFocus;
        adCount = builder.adCount;
    }

    /**
     * Used by BaseAd as both the ad source and the position id of a request.
     */
    public String getPositionId() {
        return positionId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public BackUrlInfo getBackUrlInfo() {
        return backUrlInfo;
    }

    /**
     * Set through Builder.setGameId and sent as the request's source tag.
     */
    public String getSourceAppend() {
        return sourceAppend;
    }

    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public int getSplashOrientation() {
        return splashOrientation;
    }

    public int getRefreshIntervalSeconds() {
        return refreshIntervalSeconds;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHegiht() {
        return nativeExpressHegiht;
    }

    public boolean getAutoNativeExpressHegiht() {
        return autoNativeExpressHegiht;
    }

    public int getFloorPrice() {
        return floorPrice;
    }

    public boolean getVideoPlayMute() {
        return videoPlayMute;
    }

    public Boolean getAudioFocus() {
        return audioFocus;
    }

    public int getAdCount() {
        return adCount;
    }

    /** Builds the params of one placement. */
    public static class Builder {
        /**
         * Required, so it is the constructor's only argument; the rest are optional.
         */
        private final String positionId;
        private String wxAppId;
    private BackUrlInfo backUrlInfo;
        private String sourceAppend;
        private int fetchTimeout = 3000;
        private int splashOrientation = 1;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth = -1;
        private int nativeExpressHegiht = -1;
        private boolean autoNativeExpressHegiht;
        private int floorPrice = -1;
        private boolean videoPlayMute;
        private Boolean audioFocus;
        private int adCount = 1;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setWxAppid(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            this.backUrlInfo = backUrlInfo;
            return this;
        }

        /**
         * Stores the value as sourceAppend; the setter and the field have different names.
         */
        public Builder setGameId(String sourceAppend) {
            this.sourceAppend = sourceAppend;
            return this;
        }

        /**
         * Passed unchanged to the loader's timeout for each request.
         */
        public Builder setFetchTimeout(int fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setSplashOrientation(int splashOrientation) {
            this.splashOrientation = splashOrientation;
            return this;
        }

        /**
         * Banner refresh interval in seconds; values of 0 or below leave refresh off.
         */
        public Builder setRefreshIntervalSeconds(int refreshIntervalSeconds) {
            this.refreshIntervalSeconds = refreshIntervalSeconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int nativeExpressWidth) {
            this.nativeExpressWidth = nativeExpressWidth;
            return this;
        }

        public Builder setNativeExpressHegiht(int nativeExpressHegiht) {
            this.nativeExpressHegiht = nativeExpressHegiht;
            return this;
        }

        /**
         * Only turns the flag on; a builder has no call that turns it off again.
         */
        public Builder autoNativeExpressHegiht() {
            this.autoNativeExpressHegiht = true;
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            this.floorPrice = floorPrice;
            return this;
        }

        public Builder setVideoPlayMute(boolean videoPlayMute) {
            this.videoPlayMute = videoPlayMute;
            return this;
        }

        /**
         * Pass null to leave the choice unset.
         */
        public Builder setAudioFocus(Boolean audioFocus) {
            this.audioFocus = audioFocus;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /**
         * Each call makes a new AdParams from the builder's values at that moment, so one builder
         * can build several.
         */
        public AdParams build() {
            return new AdParams(this);
        }
    }
}

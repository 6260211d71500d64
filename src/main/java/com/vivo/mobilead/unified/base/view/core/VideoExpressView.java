/*
 * Embeds a video player in a native express ad view and relays its playback events outward. The
 * constructor adds the player to the layout, registers the anonymous listener, and may switch the
 * player into a special network mode. The listener forwards start, pause, completion and error to
 * mediaListener, and sends one ad-event report on start. It uses the request id, ad source,
 * material id and bidding flag stored at construction. destroy releases the player.
 */
package com.vivo.mobilead.unified.base.view.core;

import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.IBidding;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.util.NetworkTypeUtil;
import com.vivo.mobilead.util.AdReportUtil3;

import error.AdError2;

import ad.adapter.VideoPlayer;
import ad.adapter.VideoListener;

public class VideoExpressView extends VivoNativeExpressView {

    private VideoPlayer videoPlayer;
    private  boolean biddingEnabled;
    private String requestId;
    private String adSource;
    private String materialId;


    public VideoExpressView(Context context, VideoPlayer player,String mRequestId,String mAdSource,String mMaterialId,IBidding iNativeBidding) {
        super(context, null,iNativeBidding);
        videoPlayer = player;
        requestId = mRequestId;
        adSource = mAdSource;
        materialId = mMaterialId;
        // A null iNativeBidding gives false; the flag is only passed through to the start report.
        biddingEnabled = iNativeBidding != null;
        // Without a player the view stays empty and no listener is set, so no events or reports
        // ever occur and destroy does nothing.
        if(videoPlayer != null){
            setBackgroundColor(Color.WHITE);
            addView(videoPlayer,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            // videoListener is set by a field initializer, which runs before this constructor
            // body, so the listener registered here is never null.
            videoPlayer.setVideoListener(videoListener);
            int type = NetworkTypeUtil.getNetworkType2(context);
            // Only the exact value 100 triggers the special mode; any other network type keeps the
            // player's defaults.
            if(type == 100){
                videoPlayer.applySpecialNetworkMode();
            }
        }
    }

    @Override
    public void destroy() {
        if(videoPlayer != null){
            videoPlayer.destroy();
        }
    }

    private VideoListener videoListener = new VideoListener() {

        // Page open and close, caching, loading, init and ready events are received but ignored.
        @Override
        public void onVideoPageOpen(VideoPlayer videoPlayer) {

        }

        @Override
        public void onVideoPageClose(VideoPlayer videoPlayer) {

        }

        @Override
        public void onVideoStart(VideoPlayer videoPlayer) {
            // mediaListener may be unset, so each forwarding call is null-checked.
            if(mediaListener != null){
                mediaListener.onVideoStart();
            }
            // report the video start event
            AdReportUtil3.reportAdEvent(XorStringDecoder.decode(new byte[]{13}, 57), String.valueOf(com.vivo.mobilead.parser.BaseParser.AdSettings.reportCode),requestId,adSource,materialId,1,biddingEnabled);
        }

        @Override
        public void onVideoPause(VideoPlayer videoPlayer) {
            if(mediaListener != null){
                mediaListener.onVideoPause();
            }
        }

        @Override
        public void onVideoComplete(VideoPlayer videoPlayer) {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
        }

        @Override
        public void onVideoCached(VideoPlayer videoPlayer) {

        }

        @Override
        public void onVideoError(VideoPlayer videoPlayer, AdError2 error) {
            if (null != mediaListener) {
                // A null error still reaches the listener, as code -1 with an empty message.
                VivoAdError videoError = new VivoAdError(-1, "");
                if (null != error) {
                    videoError = new VivoAdError(error.getCode(), error.getMessage());
                }
                mediaListener.onVideoError(videoError);
            }
        }

        @Override
        public void onVideoLoading(VideoPlayer videoPlayer) {

        }

        @Override
        public void onVideoInit(VideoPlayer videoPlayer) {

        }

        @Override
        public void onVideoReady(VideoPlayer videoPlayer, long l) {

        }
    };
}

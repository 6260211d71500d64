/*
 * The constructor calls initView, which runs before the subclass's own field initializers. So
 * initView must not rely on fields the subclass initializes in their declarations. initView builds
 * the player's views and then calls onViewInitialized, which adds the black cover last so it sits
 * on top. The remaining methods are abstract controls and queries that each player implements.
 */
package com.vivo.mobilead.player;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vivo.ad.model.AdItem;

/** The base of the SDK's ad players: builds its views, then lays a cover over them until playing starts. */
public abstract class BaseVideoView extends RelativeLayout {
    protected ImageView coverView;

    public BaseVideoView(Context context) {
        super(context);
        initView();
    }

    /** Builds the player's own views; ends with {@link #onViewInitialized()}. */
    public abstract void initView();

    /** Lays the cover over the player's views, shown until playing starts. */
    protected void onViewInitialized() {
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setBackgroundColor(Color.BLACK);
        // Added last, the cover is drawn above everything initView added and fills the whole
        // layout.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public abstract void setAdData(AdItem data);

    public abstract void setNeedLooper(boolean needLooper);

    public abstract void pause();

    public abstract void resume();

    public abstract void stop();

    public abstract void setMediaCallback(MediaCallback callback);

    public abstract void setOnTouchListenerIntercept(boolean canClick);

    public abstract int getCurrentPosition();

    public abstract int getLastCurrentPosition();

    public abstract int getDuration();
}

/*
 * Contract for one loaded native ad, which also carries the AdStatus members. Callers either bind
 * it into an AcceleratedFrameLayout or render it into an AdContainer with its click views and
 * video layout params. They read its title, description, image, icon, video flag, duration and
 * pattern type. They forward host lifecycle calls such as resume, pause, onDestroyView and
 * destroy, and register an AdEventListener to receive its events.
 */
package ad.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import container.AdContainer;
import app.config5.PlayerConfig;
import app.contract.AdStatus;

/**
 * 原生广告数据
 */
public interface NativeAdData extends AdStatus {
    /**
     * 绑定视图
     */
    void bindView(AcceleratedFrameLayout layout, PlayerConfig player, AppChecker appChecker);

    void onDestroyView();

    void destroy();

    void setVisibility(boolean visible);

    /**
     * @return 广告标题
     */
    String getTitle();

    /**
     * @return 广告描述
     */
    String getDesc();

    /**
     * @return 广告类型
     */
    int getAdType();

    /**
     * @return 图片地址列表
     */
    List<String> getImageUrls();

    /**
     * 返回广告图标地址
     */
    String getIconUrl();

    /**
     * 返回广告大图地址
     */
    String getImgUrl();

    /**
     * 是否为视频广告
     */
    boolean isVideo();

    /**
     * 返回视频时长
     */
    int getDuration();

    void resume();

    void pause();

    @Deprecated
    void onExposed();

    /**
     * 设置广告事件监听器
     */
    void setAdEventListener(final AdEventListener adEventListener);

    /**
     * 渲染广告
     */
    void renderAd(final Context context, final AdContainer container,
                  final FrameLayout.LayoutParams videoParams, final List<View> clickViews);

    /**
     * @return 广告展示模式
     */
    int getPatternType();
}

package ad.view;

import error.AdError2;

/**
 * AdListenerProxy calls these for ad events. AdDelegate also calls onNoAD directly, so failures
 * can come from both.
 */
public interface AdListener {

    /**
     * 广告加载成功
     */
    void onADReceive();

    /**
     * 广告曝光成功
     */
    void onADExposure();

    /**
     * 广告被点击
     */
    void onADClicked();


    /**
     * 点击后离开当前应用
     */
    void onADLeftApplication();

    /**
     * 广告关闭
     */
    void onADClosed();

    /**
     * 广告加载失败
     *
     * @param errorInfo 错误信息
     */
    void onNoAD(AdError2 errorInfo);

}

/*
 * Receives the splash callbacks that SplashAd forwards from banner events and error codes.
 */
package ad.splash;

import error.AdError2;

public interface SplashAdListener {
  /**
   * 广告加载成功回调
   */
  public void onADLoaded(long expireTimestamp);

  /**
   * 广告曝光回调
   */
  public void onADExposure();

  public void onADPresent();

  /**
   * 广告点击回调
   */
  public void onADClicked();

  public void onADDismissed();

  /**
   * 广告数据拉取失败回调
   * 
   * @param aderror 错误信息
   */
  public void onNoAD(AdError2 aderror);

  /**
   * Called for event 112 with its Long argument, and skipped when that argument is missing.
   */
  public void onADTick(long millisUntilFinished);

}

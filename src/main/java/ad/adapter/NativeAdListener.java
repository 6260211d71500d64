package ad.adapter;

import com.qq.e.ads.o0o0O0_2;

import java.util.List;

/**
 * 自渲染广告监听器
 */
public interface NativeAdListener extends o0o0O0_2.oo0o0OO_2 {
    /**
     * 广告加载成功
     *
     * @param ads 广告列表
     */
    void onADLoaded(List<NativeAdData> ads);
}

/*
 * Sends reward-video tracking events through EventReporter, each under a fixed event number; the
 * play-start event folds two booleans into flags of 1 or 2.
 */
package reward;

import reporting.AdCallbackMapper;
import reporting.EventReporter;

/**
 * 激励视频广告埋点工具类
 */

public class RewardReporter {

    public static void reportPlayStart(AdCallbackMapper adCallback, boolean loaded, boolean serverRequest) {
        int flag = 1 + 1 * (serverRequest ? 1 : 0);//1表示非服务端上报，2表示是服务端上报
        int flag1 = 1 + 1 * (loaded ? 1 : 0);//1表示素材非预加载，2表示素材预加载
        // The preload flag goes before the server flag; for example, loaded true with
        // serverRequest false sends 2 and then 1.
        EventReporter.reportWithExtra(1401002, adCallback, flag1, flag, null);
    }

    public static void reportError(AdCallbackMapper adCallback, int eventCode) {
        EventReporter.reportWithValue(1401001, adCallback, eventCode);
    }

    public static void reportPlayEnd(AdCallbackMapper adCallback) {
        EventReporter.reportSimple(1401000, adCallback);
    }
}

/*
 * Maps each known numeric code to a fixed message and wraps both in an AdError2, keeping the code
 * as given.
 */
package ad.util;

import error.AdError2;

/**
 * Turns the error codes of ad events into the errors the listeners receive.
 */
public final class AdErrorCodes {

    public static AdError2 toError(int code) {
        String message;
        switch (code) {
            case 2001: message = "初始化错误"; break;
            case 4001: message = "传入参数错误"; break;
            case 4014: message = "没有广告数据"; break;
            case 4015: message = "广告已经展示过"; break;
            case 5004: message = "没有广告"; break;
            case 5012: message = "广告已过期"; break;
            // A code that is not listed still produces an error, with its code kept and an empty
            // message.
            default: message = "";
        }
        return new AdError2(code, message);
    }
}

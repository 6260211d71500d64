/*
 * Static helpers for virtual-view ad templates: parse a four-value size string into an
 * AdSizeRatio, convert lengths through the context's view manager, read one value from a view's
 * JSON action parameters, and compute a scale factor from a template type. getScaleRatio takes its
 * minimum width from getSizeByType, and parseRadii uses toPx for one of its unit suffixes; the
 * other helpers stand alone. parseRadii and getActionValue signal malformed input by returning
 * null or an empty string.
 */
package com.vivo.mobilead.unified.base.m.vaf;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.model.AdSizeRatio;
import com.vivo.advv.Utils;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.framework.ViewManager;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.util.VVLog;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.DeviceInfo2;

import org.json.JSONObject;

public final class VafUtils {

    /**
     * 解析包含四个数值的字符串并转换为像素值
     */
    public static AdSizeRatio parseRadii(VafContext vafContext, String radii) {
        String startTag;
        String endTag;
        String caseStart;
        String invalid;
        // Null input returns null without logging, unlike a malformed string.
        if (radii == null) {
            return null;
        }
        String radiiTrim = radii.trim();
        startTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 152);
        endTag = StringDecryptor.decodeAndDecrypt(new byte[]{}, 65);
        // The trimmed text must begin and end with two decoded delimiter strings; otherwise an
        // error is logged and null returned.
        if (!radiiTrim.startsWith(startTag) || !radiiTrim.endsWith(endTag)) {
            caseStart = StringDecryptor.decodeAndDecrypt(new byte[]{}, 84);
            invalid = StringDecryptor.decodeAndDecrypt(new byte[]{}, 129);
            VVLog.e(caseStart, invalid);
            return null;
        }
        // Removes exactly one character from each end, then splits the inner text on a decoded
        // separator.
        String[] subRadii = radiiTrim.substring(1, radiiTrim.length() - 1)
                .split(XorStringDecoder.decodeXor(new byte[]{}, 5));
        // Only exactly four parts are accepted; any other count is logged together with the count,
        // and null is returned.
        if (subRadii.length == 4) {
            float[] values = new float[subRadii.length];
            int index;
            try {
                for (index = 0; index < subRadii.length; index++) {
                    // Both suffixes checked below are cut as two characters before the number is
                    // parsed.
                    int unit = 2;
                    caseStart = StringDecryptor.decodeAndDecrypt(new byte[]{}, 211);
                    // First suffix: the number is kept as written, with no conversion.
                    if (subRadii[index].endsWith(caseStart)) {
                        values[index] = Float.parseFloat(subRadii[index]
                                .substring(0, subRadii[index].length() - unit));
                    } else {
                        caseStart = StringDecryptor.decodeAndDecrypt(new byte[]{}, 19);
                        // Second suffix: the number goes through toPx, so its scaling depends on
                        // the context having a view manager.
                        if (subRadii[index].endsWith(caseStart)) {
                            values[index] = toPx(vafContext,
                                    Float.parseFloat(subRadii[index]
                                            .substring(0, subRadii[index].length() - unit)));
                        } else {
                            // No recognised suffix: the whole part is parsed and converted with
                            // Utils.dp2px.
                            values[index] = Utils.dp2px(Float.parseFloat(subRadii[index]));
                        }
                    }
                }
            } catch (Exception e) {
                // One part that is not a number, such as "abc", makes the whole call return null
                // instead of partial values.
                return null;
            }

            if (index == subRadii.length) {
                // Values are assigned by position: base width, base height, max width, max height.
                AdSizeRatio adSizeRatio = new AdSizeRatio();
                adSizeRatio.setBaseWidth(values[0]);
                adSizeRatio.setBaseHeight(values[1]);
                adSizeRatio.setMaxWidth(values[2]);
                adSizeRatio.setMaxHeight(values[3]);
                return adSizeRatio;
            }
            return null;
        } else {
            caseStart = StringDecryptor.decodeAndDecrypt(new byte[]{}, 163) + subRadii.length;
            VVLog.e(XorStringDecoder.decodeXor(new byte[]{}, 59), caseStart);
        }
        return null;
    }

    public static int toPx(VafContext vafContext, double dp) {
        // Without a context or a manager the value is only truncated, not scaled; for example, 2.7
        // becomes 2.
        if (vafContext == null) {
            return (int) dp;
        }
        ViewManager vafManager = vafContext.getViewManager();
        if (vafManager == null) {
            return (int) dp;
        }
        return vafManager.rp2px(dp);
    }


    public static String getActionValue(ViewBase view) {
        String actionParams;
        JSONObject actionJson;
        String actionValue;

        // A null view, empty action params and malformed JSON all return "".
        if (view == null) {
            return "";
        }
        String actionEmpty = "";
        actionParams = view.getActionParam();
        if (TextUtils.isEmpty(actionParams) || com.vivo.advv.TextUtils.isEmpty(actionParams)) {
            return actionEmpty;
        }
        try {
            actionJson = new JSONObject(actionParams);
            // Reads one decoded key from the parsed JSON; the result is whatever JsonParserUtil
            // gives for that key.
            actionValue = JsonParserUtil.getString(XorStringDecoder.decodeXor(new byte[]{}, 31), actionJson);
            return actionValue;
        } catch (Exception e) {
        }
        return actionEmpty;
    }

    public static int[] getSizeByType(int type) {
        // Returns a {width, height} pair; unknown types keep this default, which types 5 and 6
        // also use. Types 3 and 4 share {240, 100}, and type 7 is the only one taller than wide. A
        // new array is built on each call, so callers may change it.
        int[] size =  new int[]{240,210};
        switch (type) {
            case 1 :
                size =  new int[]{240,173};
                break;
            case 2:
                size = new int[]{240,125};
                break;
            case 3:
                size = new int[]{240,100};
                break;
            case 4:
                size = new int[]{240,100};
                break;
            case 5 :
                size =  new int[]{240,210};
                break;
            case 6:
                size = new int[]{240,210};
                break;
            case 7:
                size =  new int[]{131,292};
                break;
            default:
                break;
        }
        return size;
    }

    /**
     * 容器 size 和屏幕 size 的比值
     */
    public static float getScaleRatio( AdParams params, Context context ,int type){
        if(params == null || context == null){
            return 1.0f;
        }

        // Screen height in dp for the current orientation; zero returns 1.0 below to avoid
        // dividing by zero.
        int screenHeight = DensityUtils.px2dip(context, DeviceInfo2.getOrientedScreenHeight(context));

        if(screenHeight == 0){
            return 1.0f;
        }

        int[] sizeByType = getSizeByType(type);

        int tmpWidth;
        // -1 means no express width was set, and 360 is used in its place.
        if(params.getNativeExpressWidth() == -1){
            tmpWidth = 360;
        }else {
            tmpWidth = params.getNativeExpressWidth();
        }

        // Widths above the screen height are capped at it, and widths below the type's minimum are
        // raised to that minimum. For example, width -1, type 7 and screen height 800 keep 360.
        if(tmpWidth > screenHeight){
            tmpWidth = screenHeight;
        }else if(tmpWidth < sizeByType[0]){
            tmpWidth = sizeByType[0];
        }

        // The cast comes before the division so it is not integer division; the width is divided
        // by the screen height. 360/800 gives 0.45. The lower clamp can push the result past 1:
        // width 100, type 1 and screen height 200 give 240/200 = 1.2.
        float scaleRatio = (float)tmpWidth/screenHeight;

        return scaleRatio;
    }
}

/*
 * Picks the ad statuses that apply to a placement ID from the response held by AdModelManager,
 * returned as a map keyed by ad type. getAdModelsByPosId tries a chain of fallbacks: a random draw
 * per status weighted by its ratio, then the first status of the default type, then the first
 * status in the list, and finally a built-in default status, so its map is never empty. hasValidAd
 * builds on that selection, while getAdTitleMap and getTimeoutByType read type titles and per-type
 * timeouts from the same response.
 */
package com.vivo.mobilead.util;

import app.codec.XorStringDecoder;

import com.vivo.ad.model.AdStatus;
import com.vivo.ad.model.AdTypeItem;
import com.vivo.mobilead.parser.BaseParser.AdSettings;
import com.vivo.mobilead.model.AdResponse.ConfigState;
import com.vivo.mobilead.manager.AdModelManager;
import com.vivo.mobilead.model.AdResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdModelUtils {
    public static HashMap<Integer, AdStatus> getAdModelsByPosId(String posId) {
        AdResponse validAdModels = AdModelManager.getInstance().getAdResponse();
        HashMap adModelList = new HashMap();
        if (validAdModels != null) {
            try {
                // Selection only runs for a response whose state is not INVALID and that has at
                // least one type item; otherwise the code drops through to the built-in default
                // status below.
                if (validAdModels.state != ConfigState.INVALID && validAdModels.typeItems != null && validAdModels.typeItems.size() > 0) {
                    HashMap adMap = validAdModels.posAdStatusMap;
                    if (adMap != null) {
                        //随机数
                        Random random = new Random();
                        //获取广告
                        List adItem5s = (List) adMap.get(posId);
                        int adItem5sSize;
                        if (adItem5s != null && (adItem5sSize = adItem5s.size()) > 0) {
                            for (int i = 0; i < adItem5sSize; ++i) {
                                AdStatus adStatus = (AdStatus) adItem5s.get(i);
                                //比率和分数都大于0时按比率随机选中
                                if (adStatus.ratio > 0.0D && adStatus.score > 0.0F) {
                                    //随机
                                    if (random.nextInt(100) <= adStatus.ratio * 100.0D) {
                                        // Keyed by type, so a later passing status with the same
                                        // type replaces an earlier one.
                                        adModelList.put(adStatus.type, adStatus);
                                    }
                                }
                            }

                            // When no status won the draw, the first status with the default type
                            // is taken, and only that one because of the break.
                            if (adModelList.isEmpty()) {
                                Iterator adStatusIterator = adItem5s.iterator();

                                while (adStatusIterator.hasNext()) {
                                    AdStatus candidate = (AdStatus) adStatusIterator.next();
                                    //取默认类型的广告
                                    if (candidate.type == AdSettings.DEFAULT_TYPE) {
                                        adModelList.put(candidate.type, candidate);
                                        break;
                                    }
                                }
                            }
                            //仍为空则取第一个
                            if (adModelList.isEmpty()) {
                                // The list is known to be non-empty here from the size check
                                // above, so index 0 exists.
                                AdStatus firstStatus = (AdStatus) adItem5s.get(0);
                                adModelList.put(firstStatus.type, firstStatus);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Concatenating with a string turns a null message into the text "null" rather
                // than passing null to the logger.
                String message = "" + e.getMessage();
                Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 32), message);
            }
        }
        // Also reached when the response is null or invalid, has no status map, or has no list for
        // this posId. If an exception came after some entries were added, those partial entries
        // are returned instead.
        if (adModelList.isEmpty()) {
            //加入默认兜底
            AdStatus defaultStatus = new AdStatus();
            defaultStatus.type = AdSettings.DEFAULT_TYPE;
            defaultStatus.ratio = 1.0D;
            defaultStatus.score = 1.0F;
            // The synthetic status has ratio 1.0 and score 1.0 and carries the placement ID as its
            // name.
            defaultStatus.name = posId;
            adModelList.put(defaultStatus.type, defaultStatus);
        }
        return adModelList;
    }

    /**
     * 判断是否有广告
     */
    public static boolean hasValidAd(String posId) {
        // The selection is never empty, so the answer depends only on whether a selected status
        // reports itself active. Because selection is random, two calls can disagree.
        HashMap adModels = getAdModelsByPosId(posId);
        if (!adModels.isEmpty()) {
            Iterator iterator = adModels.values().iterator();

            while (iterator.hasNext()) {
                AdStatus adStatus = (AdStatus) iterator.next();
                if (adStatus != null && adStatus.isActive()) {
                    return true;
                }
            }
        }

        return false;
    }

    public static HashMap<Integer, String> getAdTitleMap() {
        HashMap titleMap = new HashMap();
        AdResponse response = AdModelManager.getInstance().getAdResponse();
        if (response != null && response.state != ConfigState.INVALID) {
            Iterator iterator = response.typeItems.iterator();

            while (iterator.hasNext()) {
                AdTypeItem item = (AdTypeItem) iterator.next();
                // If two type items share a type, the later title wins.
                titleMap.put(item.type, item.title);
            }
        }

        return titleMap;
    }

    /**
     * 获取超时时长
     */
    public static Long getTimeoutByType(int type) {
        AdResponse model = AdModelManager.getInstance().getAdResponse();
        // Starts from the response default and keeps it when there is no response or no timeout
        // map.
        long defaultTimeout = AdResponse.DEFAULT_TIMEOUT;
        if (model != null && model.timeoutMap != null) {
            Long timeout = model.timeoutMap.get(type);
            if (timeout == null) {
                // With no configured value, type 9 and types 3 to 5 fall back to 3000 ms and type
                // 2 to 1500 ms. Every other type keeps DEFAULT_TIMEOUT.
                if(type == 9) {
                    defaultTimeout =3000L;
                }else if (type == 2) {
                    defaultTimeout =1500L;
                }else if(type == 3 || type == 4 ||type == 5) {
                    defaultTimeout =3000L;
                }
            } else {
                //设置广告超时时长
                defaultTimeout = timeout;
            }
        }

        return defaultTimeout;
    }
}

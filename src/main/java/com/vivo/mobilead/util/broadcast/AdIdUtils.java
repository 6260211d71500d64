/*
 * Fills in a missing ad token on AdItem objects. fillMissingIds checks three conditions on the
 * item's AdConfig in order, and each check runs only while getAdToken() is still empty. An
 * existing non-empty token is therefore never replaced, and at most one token is generated per
 * call.
 */
package com.vivo.mobilead.util.broadcast;

import app.codec.XorStringDecoder;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;

import java.util.List;
import java.util.UUID;

public class AdIdUtils {

    public static String generateId() {
        // Each call returns a fresh random UUID string with every occurrence of a decoded string
        // removed.
        return UUID.randomUUID().toString().replace(XorStringDecoder.decodeXor(new byte[]{-36}, 241), "");
    }

    public static void fillMissingIds(AdItem adItem) {
        if (adItem == null || adItem.getSpace() == null) return;
        AdConfig space = adItem.getSpace();
        int jumpType = space.getJumpType();
        int maxSize = space.getMaxSize();
        // Example: with jumpType 0 and maxSize 0 this step is skipped. If the first template has
        // size 12, the next step sets the token, and the loadTimeout step then finds it filled and
        // does nothing.
        if( (jumpType !=0 || maxSize != 0) && TextUtils.isEmpty(adItem.getAdToken())){
        adItem.setAdToken(generateId());
         }
        if (TextUtils.isEmpty(adItem.getAdToken())) {
            List<AdMaterial> templateList = adItem.getSpace().getTemplateList();
            if (templateList != null && templateList.size() > 0) {
                AdMaterial adMaterial = templateList.get(0);
                if (adMaterial != null && adMaterial.getSize() > 10) {
                    adItem.setAdToken(generateId());
                }
            }
        }
    
        if (TextUtils.isEmpty(adItem.getAdToken()) && space.getLoadTimeout() == 1) {
              adItem.setAdToken(generateId());
            }
      }

    public static void fillAllMissingIds(List<AdItem> adItems) {
        // A null element reaches fillMissingIds, whose null check skips it.
        if (adItems == null || adItems.isEmpty()) return;
        for (AdItem item : adItems) {
            fillMissingIds(item);
        }
    }
}

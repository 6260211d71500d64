/*
 * A recharge request whose app id and amount are fixed at construction, with a trans number that
 * can be set later; toMapParams sends all three.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

/** A recharge of the player's service balance. */
public class VivoRechargeInfo {
    private String appId;
    private String orderAmount;
    private String transNo;

    public VivoRechargeInfo(String appId, String orderAmount) {
        this.appId = appId;
        this.orderAmount = orderAmount;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("orderAmount", orderAmount);
        // Put even when setTransNo never ran, so the map can hold a null trans number.
        map.put("transNo", transNo);
        return map;
    }
}

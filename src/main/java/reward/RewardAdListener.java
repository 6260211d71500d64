/*
 * The event's parameters arrive as one map; the transaction id is read from it.
 */
package reward;

import java.util.Map;

/**
 * Receives ad event 104 (reward), with the transaction id under "transId".
 */
public interface RewardAdListener {
    void onReward(Map<String, Object> params);
}

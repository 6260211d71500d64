/*
 * Receives all the undelivered paid orders together as one list.
 */
package com.vivo.unionsdk.open;

import java.util.List;

/** Gets the orders paid but not yet delivered. */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orders);
}

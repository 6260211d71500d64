/*
 * Sends the orders text unchanged under the orders key.
 */
package com.vivo.unionsdk.cmd;

/** Tells the service which orders the game delivered. */
public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String orders) {
        put("orders", orders);
    }
}

/*
 * A listener with two callbacks: one receives an AdConfig result, the other a PayAgent product.
 */
package com.game.sdk.core;

import com.pay.agent.PayAgent;

public interface GameResultListener {
    void onResult(AdConfig result);

    void onProductResult(PayAgent product);
}

package com.game.sdk.core;

/** Told the trade id of an order; its calls are made from native code. */
public interface TradeIdListener {
}

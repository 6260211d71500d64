package com.game.sdk.core;

/** The fee of a pay entrance; filled and read by native code. */
public class FeeInfo {
}

package com.game.sdk.core;

/** A pay or certification record kept by the SDK; filled and read by native code. */
public class PrefStore {
}

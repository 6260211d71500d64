package com.game.sdk.core;

/** Listens for the real-name certification; its calls are made from native code. */
public interface CertificationListener {
}

package com.bytedance.sdk.openadsdk.m.f.f;

/**
 * Stand-in for an outside ad SDK listener type the call wrappers pass through (the type alone).
 */
public interface p {
}

/*
 * Empty final class with no fields or methods, so it holds no state and does nothing.
 */
package com.bytedance.adsdk.lottie.ln;

public final class oo0o0OO_2 {
}

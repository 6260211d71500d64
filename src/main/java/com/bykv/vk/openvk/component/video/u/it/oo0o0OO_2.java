/*
 * Empty final class with no fields or methods, so it holds no state and does nothing.
 */
package com.bykv.vk.openvk.component.video.u.it;

public final class oo0o0OO_2 {
}

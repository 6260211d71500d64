/*
 * Implemented by views that can report their touch state: when they were last touched, and whether
 * they were clicked or can be touched.
 */
package com.vivo.mobilead.listener;

/** A view that knows whether and when it was touched or clicked, for the click report. */
public interface ClickStatusCallback {
    long getTouchTime();

    boolean isClicked();

    boolean isTouchable();
}

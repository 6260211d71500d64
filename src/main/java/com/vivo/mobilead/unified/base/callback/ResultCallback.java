/*
 * Single-method callback that gets a url and its cached path.
 */
package com.vivo.mobilead.unified.base.callback;

/** Receives the local path a url was cached at, or null when it could not be had. */
public interface ResultCallback {
    void onResult(String url, String path);
}

/*
 * Callback that gets one SelectResult for each ad source while the sources are compared.
 */
package com.vivo.mobilead.listener;

import com.vivo.mobilead.util.SelectResult;

/** Receives each ad source's answer while a choice among sources is made. */
public interface SelectResultListener {
    void onResult(SelectResult selectResult);
}

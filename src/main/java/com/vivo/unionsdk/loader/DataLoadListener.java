/*
 * The callback pair a request reports to: parsed data or an error.
 */
package com.vivo.unionsdk.loader;

/** Gets a request's parsed result or its failure. */
public interface DataLoadListener {
    void onDataLoadSucceeded(LoadedData data);

    void onDataLoadFailed(LoadError error);
}

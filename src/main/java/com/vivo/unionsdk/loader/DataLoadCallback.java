/*
 * A listener for stream results. Its empty default success method means implementers handle only
 * the stream and the failure.
 */
package com.vivo.unionsdk.loader;

import java.io.InputStream;

/** Gets a request's response body as a stream (a download) instead of parsed data. */
public interface DataLoadCallback extends DataLoadListener {
    void onStreamLoaded(InputStream stream);

    @Override
    default void onDataLoadSucceeded(LoadedData data) {
    }
}

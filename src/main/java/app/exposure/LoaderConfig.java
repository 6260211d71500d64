/*
 * Final pairing of an Android context with the LoaderContext whose seed LoadTask reads when it
 * builds a report.
 */
package app.exposure;

import android.content.Context;

/** A report load's settings: the context it runs in and its loader context. */
public class LoaderConfig {
    public final Context context;
    public final LoaderContext loaderContext;

    public LoaderConfig(Context context, LoaderContext loaderContext) {
        this.context = context;
        this.loaderContext = loaderContext;
    }
}

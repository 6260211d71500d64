/*
 * Pairs a context with optional exposure params; the one-argument constructor leaves seed null, so
 * LoadTask then copies no tracker values.
 */
package app.exposure;

import android.content.Context;

/** A report load's context, with the view's exposure data when there is a view. */
public class LoaderContext {
    public final Context context;
    public final ExposureParams seed;

    public LoaderContext(Context context) {
        this(context, null);
    }

    public LoaderContext(Context context, ExposureParams seed) {
        this.context = context;
        this.seed = seed;
    }
}

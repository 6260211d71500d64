/*
 * load builds a new ReportParams. When the loader context has a seed with a tracker, it first
 * copies every set value from the tracker's params. It then puts the task id into reportValue49 if
 * that field is still null or empty.
 */
package app.exposure;

import android.text.TextUtils;

import app.tracking2.DefaultProcessor;
import app.tracking2.ReportParams;

/** Builds a report model for an id: the tracker's values when a view is given, the id as the key. */
public class LoadTask {
    public final String id;
    public final LoaderConfig config;

    public LoadTask(String id, LoaderConfig config) {
        this.id = id;
        this.config = config;
    }

    public ReportParams load() {
        ReportParams params = new ReportParams();
        ExposureParams seed = config.loaderContext.seed;
        if (seed != null && seed.tracker != null) {
            DefaultProcessor.copy(seed.tracker.buildParams(), params, null);
        }
        if (TextUtils.isEmpty(params.reportValue49)) {
            params.reportValue49 = id;
        }
        return params;
    }
}

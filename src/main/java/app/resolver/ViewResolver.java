/*
 * buildModel packs the view, the tracker config and the key into ExposureParams and loads a model
 * for the config's position id, while createSource supplies the tracker's side params. Both then
 * feed BaseResolver's merge-and-format pipeline.
 */
package app.resolver;

import android.view.View;

import ad.model2.AdCallback;

import app.exposure.ExposureParams;
import app.exposure.ExposureTracker;
import app.exposure.LoaderConfig;
import app.exposure.LoaderContext;
import app.exposure.LoadTask;

import app.tracking2.ReportParams;

/**
 * Resolver that builds its model from an ExposureTracker and its host View.
 */
public class ViewResolver extends BaseResolver {
    public final ExposureTracker source;
    public final View view;

    public ViewResolver(ExposureTracker source, View view) {
        this.source = source;
        this.view = view;
    }

    @Override
    public ReportParams buildModel(int key) {
        AdCallback cfg = source.getConfig();

        ExposureParams seed = new ExposureParams(view, cfg, source, key);

        LoaderContext ctx = new LoaderContext(view.getContext(), seed);
        LoaderConfig loaderCfg = new LoaderConfig(view.getContext(), ctx);

        return new LoadTask(cfg.getPosId(), loaderCfg).load();
    }

    @Override
    public ReportParams createSource() {
        return source != null ? source.getSideParams() : null;
    }

    @Override
    public String resolve(int key) {
        // Returns empty text when the tracker or the view is missing, since buildModel
        // dereferences both and the pipeline would otherwise fail.
        if (source == null || view == null) return "";
        return super.resolve(key);
    }
}

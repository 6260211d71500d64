package app.resolver;

import android.content.Context;

import app.context.AppContext;
import app.exposure.LoaderConfig;
import app.exposure.LoaderContext;
import app.exposure.LoadTask;
import app.tracking2.ReportParams;

/**
 * Resolver that builds its model from a fixed string and the application
 * context instead of a view.
 */
public class ContextResolver extends BaseResolver {
    public final String url;

    public ContextResolver(String url) {
        this.url = url;
    }

    /**
     * key is unused; the result depends only on url and the application context.
     */
    @Override
    public ReportParams buildModel(int key) {
        Context ctx = AppContext.getInstance().getContext();
        LoaderConfig loaderCfg = new LoaderConfig(ctx, new LoaderContext(ctx));
        return new LoadTask(url, loaderCfg).load();
    }

    /**
     * A new ReportParams each call, so resolves share no outer model.
     */
    @Override
    public ReportParams createSource() {
        return new ReportParams();
    }
}

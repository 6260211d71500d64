/*
 * Background job for one URL and listener on an ImageLoader, all fixed at construction; it
 * overrides BackgroundExecutor's ooO0O0O hook with a native body.
 */
package image;

import android.support.util.waeI;

import executor.BackgroundExecutor;

public class LoadTask extends BackgroundExecutor {
    public final ImageLoader imageLoader;
    public final ImageLoader.LoadListener listener;
    public final String url;

    static {
        waeI.classes2Init0(326);
    }

    public LoadTask(ImageLoader imageLoader, String url, ImageLoader.LoadListener loadListener) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.listener = loadListener;
    }

    @Override // executor.BackgroundExecutor
    public native void ooO0O0O();
}

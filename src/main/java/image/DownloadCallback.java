/*
 * OkHttp Callback for one URL's request, holding the ImageLoader and Context that the native
 * onFailure and onResponse use. OkHttp invokes one of the two for each enqueued call. The
 * constructor takes the url before the context.
 */
package image;

import android.content.Context;
import android.support.util.waeI;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadCallback implements Callback {
    public final Context context;
    public final ImageLoader imageLoader;
    public final String url;

    static {
        waeI.classes2Init0(753);
    }

    public DownloadCallback(ImageLoader imageLoader, String url, Context context) {
        this.imageLoader = imageLoader;
        this.url = url;
        this.context = context;
    }

    @Override // okhttp3.Callback
    public native void onFailure(Call call, IOException exception);

    @Override // okhttp3.Callback
    public native void onResponse(Call call, Response response);
}

/*
 * Shared singleton that reads a bitmap on ExecutorPools.defaultPool and sets it on the main
 * thread. The bitmap is set only if the view's tag still equals the request's tag, so a view
 * reused for a newer request keeps the newer image. A source naming an existing file is decoded by
 * ImageDecoder; any other source is opened as a URL.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import ad.viewcapture.ExecutorPools;
import ad.viewcapture.ImageDecoder;
import ad.viewcapture.Logger;
import ad.viewcapture.ThreadUtil;

/**
 * Loads an image (a file path or a URL) into an image view, off the main thread.
 */
public final class ImageRequestBuilder {
    private static final ImageRequestBuilder INSTANCE = new ImageRequestBuilder();

    public static ImageRequestBuilder getInstance() {
        return INSTANCE;
    }

    /** Shows the placeholder, then the image once it is read; the tag marks the view's request. */
    public void load(final String source, final ImageView view, Drawable placeholder, final String tag) {
        if (view == null || TextUtils.isEmpty(source)) {
            return;
        }
        if (placeholder != null) {
            view.setImageDrawable(placeholder);
        }
        view.setTag(tag);
        ExecutorPools.defaultPool.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = read(source, view);
                if (bitmap == null) {
                    return;
                }
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A stale result is dropped: the view's tag must equal this request's tag,
                        // and a null tag matches only a null view tag.
                        if (tag == null ? view.getTag() != null : !tag.equals(view.getTag())) {
                            return;
                        }
                        view.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    private static Bitmap read(String source, ImageView view) {
        File file = new File(source);
        if (file.exists()) {
            return ImageDecoder.loadBitmap(file, view, false);
        }
        // Any failure, such as a malformed URL or a network error, is logged and gives null, so
        // load leaves the placeholder in place.
        try (InputStream in = new URL(source).openStream()) {
            return android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.logError(e.getMessage(), e);
            return null;
        }
    }
}

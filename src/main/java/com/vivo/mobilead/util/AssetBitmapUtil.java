/*
 * Loads images from the app's assets and wraps them as drawables. loadBitmap opens a named asset
 * through a lazily cached AssetManager, decodes it, and closes the stream on every path.
 * loadDrawable builds on loadBitmap and chooses a nine-patch or a plain bitmap drawable from what
 * was decoded. createStateDrawable, which is independent of loading, combines two drawables into
 * one state list.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import java.io.InputStream;

public class AssetBitmapUtil {
    /**
     * Cached from the first non-null context that reaches getAssetManager, taken through the
     * application context so the cache does not keep a shorter-lived context alive.
     */
    private static AssetManager assetManager;

    /**
     * Later calls ignore their context and reuse the first cached manager. The result is null only
     * when nothing is cached yet and the context is null.
     */
    private static AssetManager getAssetManager(Context context) {
        if (assetManager == null && context != null) {
            assetManager = context.getApplicationContext().getAssets();
        }
        return assetManager;
    }

    /**
     * Returns null whenever loadBitmap does, so a null context, empty name, missing asset or
     * undecodable data yields no drawable. A bitmap with a non-empty nine-patch chunk becomes a
     * NinePatchDrawable with zero padding from the empty Rect. Any other bitmap becomes a
     * BitmapDrawable. Both branches log the asset name, with the chunk length or the width and
     * height.
     */
    public static Drawable loadDrawable(Context context, String strName) {
        Bitmap bitmap = loadBitmap(context, strName);
        if (bitmap != null) {
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            if (ninePatchChunk != null && ninePatchChunk.length > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 141));
                sb.append(ninePatchChunk.length);
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 92));
                sb.append(strName);
                Logger.logInfo(StringDecryptor.decodeAndDecrypt(new byte[]{}, 241), sb.toString());
                return new NinePatchDrawable(bitmap, ninePatchChunk, new Rect(), null);
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132));
            sb2.append(bitmap.getWidth());
            sb2.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 32));
            sb2.append(bitmap.getHeight());
            sb2.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3));
            sb2.append(strName);
            Logger.logInfo(XorStringDecoder.decodeXor(new byte[]{}, 70), sb2.toString());
            return new BitmapDrawable(bitmap);
        }
        return null;
    }

    /**
     * Returns null for a null context or empty name, and also when opening throws. The failure is
     * logged, not rethrown, so callers only see a null stream.
     */
    private static InputStream openAsset(Context context, String str) {
        try {
            if (context != null && !TextUtils.isEmpty(str)) {
                return getAssetManager(context).open(str);
            }
        } catch (Exception e) {
            Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 8), XorStringDecoder.decodeXor(new byte[]{}, 2), e);
        }
        return null;
    }

    /**
     * Exceptions from opening or decoding are logged and turned into a null result. Throwables
     * that are not Exceptions reach the outer catch, which closes the stream and rethrows them. On
     * success the stream is closed after decoding, and a failing close is only logged, so the
     * decoded bitmap is still returned.
     */
    public static Bitmap loadBitmap(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return null;
        }
        InputStream inputStream = null;
        Bitmap decodeStream;
        try {
            try {
                // Strip the 8-character prefix before opening the asset
                if (str.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37))) {
                    str = str.substring(8);
                }
                inputStream = openAsset(context, str);
                decodeStream = BitmapFactory.decodeStream(inputStream);
            } catch (Exception e) {
                Logger.logWarningWithThrowable(XorStringDecoder.decodeXor(new byte[]{}, 163), XorStringDecoder.decodeXor(new byte[]{}, 249), e);
                // Closed here because the early return skips the close that follows the try block.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e3) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 36));
                        sb2.append(e3.getMessage());
                        Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 215), sb2.toString());
                    }
                }
                return null;
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e4) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append(XorStringDecoder.decodeXor(new byte[]{}, 142));
                    sb3.append(e4.getMessage());
                    Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 55), sb3.toString());
                }
            }
            throw th;
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
                StringBuilder sb = new StringBuilder();
                sb.append(XorStringDecoder.decodeXor(new byte[]{}, 67));
                sb.append(e.getMessage());
                Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26), sb.toString());
            }
        }
        return decodeStream;
    }

    /**
     * StateListDrawable uses the first added state set that matches, so the two drawable2 entries
     * must come before the third. The empty set added last matches any state, which makes drawable
     * the fallback.
     */
    public static StateListDrawable createStateDrawable(Context context, Drawable drawable, Drawable drawable2) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{16842913}, drawable2);
        stateListDrawable.addState(new int[]{16842919}, drawable2);
        stateListDrawable.addState(new int[]{16842910}, drawable);
        stateListDrawable.addState(new int[0], drawable);
        return stateListDrawable;
    }
}

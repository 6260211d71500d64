package ads.intent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.context.AppContext;

/**
 * DeepLink resolver.
 */
public class DeepLinkResolver {

    public static final String[] schemes = {"tbopen://m.taobao.com", "taobao://m.taobao.com"};
    public static Intent resolveIntent(Context ctx, String url) {
        // A null or empty URL returns null before AppContext is reached, so callers must handle
        // null.
        if (TextUtils.isEmpty(url)) return null;

        AppContext.getInstance().getHttpConfig();
        // no intent is built; a non-empty url ends in a NullPointerException
        throw null;
    }
}

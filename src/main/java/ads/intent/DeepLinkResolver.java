/*
 * Turns a URL into a new-task ACTION_VIEW intent and returns it only when the package manager
 * lists at least one activity able to handle it.
 */
package ads.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppContext;

/**
 * DeepLink resolver.
 */
public class DeepLinkResolver {

    public static final String[] schemes = {"tbopen://m.taobao.com", "taobao://m.taobao.com"};
    public static Intent resolveIntent(Context ctx, String url) {
        // Returns null for a null or empty url.
        if (TextUtils.isEmpty(url)) return null;

        // A null ctx falls back to the app context; if that is null as well, the method returns
        // null.
        Context context = ctx != null ? ctx : AppContext.getInstance().getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only a link some installed app can open gives an intent.
        if (context == null || context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            return null;
        }
        return intent;
    }
}

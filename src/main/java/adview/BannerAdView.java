/*
 * Builds an explicit intent for ADActivity that carries the reward delegate name, the app id and
 * the object id, then starts it from the given context.
 */
package adview;

import android.content.Context;
import android.content.Intent;

import com.qq.e.ads.ADActivity;

import ad.model2.AdData;

/** Starts the reward video page for an ad in the SDK's page host. */
public final class BannerAdView {

    public static void launch(Context context, AdData adData, boolean newStack) {
        Intent intent = new Intent(context, ADActivity.class);
        intent.putExtra("gdt_activity_delegate_name", "rewardVideo");
        intent.putExtra("appid", adData.getAppId());
        intent.putExtra("objectId", adData.getObjectId());
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, which newStack adds.
        if (newStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

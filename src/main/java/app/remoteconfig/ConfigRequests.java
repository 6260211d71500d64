/*
 * Builds a remote experiment-config request and turns its raw answer into an ExperimentConfig.
 * loadConfig passes the scene "eaetcfg" and an empty path through fetchConfigString, which
 * prepares the shared AppContext only when an ad type is given. It then calls buildRequest and
 * parses any non-empty answer with fixed builder settings.
 */
package app.remoteconfig;

import app.menu.model.AdType;

import app.context.AppContext;

import app.request.RequestBuilder;

import app.text.TextFormatter;

import ad.model2.RequestParams;

import android.text.TextUtils;

public class ConfigRequests {
    public static String buildRequest(String scene, String path, String plcId, RequestParams params) {
        // Note the order: plcId goes before path here, the reverse of this method's parameters.
        return RequestBuilder.build(scene, plcId, path, params);
    }

    public static boolean isEmptyJson(String raw) {
        // Null, "" and "{}" all count as empty.
        return TextUtils.isEmpty(raw) || "{}".equals(raw);
    }

    public static String fetchConfigString(AdType adType, String scene, String path, String plcId, RequestParams params) {
        if (adType != null) {
            // The returned value is not kept, so scene reaches buildRequest unchanged.
            TextFormatter.appendSuffix(scene, adType);
            AppContext.getInstance().prepare();
        }
        return buildRequest(scene, path, plcId, params);
    }

    public static ExperimentConfig loadConfig(AdType adType, String node, RequestParams params) {
        String delegate = fetchConfigString(adType, "eaetcfg", "", node, params);
        if (isEmptyJson(delegate)) {
            // An empty answer yields the shared EMPTY instance, so callers must not modify it.
            return ExperimentConfig.EMPTY;
        }
        else {
            // Type 4 becomes flagMask. Dimension 2 appends the target type to rule key "eaet",
            // giving for example "eaet_3" for type 3.
            return new ExperimentConfig.Builder().withType(4)
                    .withSampleDuration(-1L)
                    .withRequestInfo(adType)
                    .withDimension(2)
                    .withRuleKey("eaet")
                    .fromString(delegate);
        }
    }
}

/*
 * Builds a jump request from the caller's extra entries, plus jumpType and the activity's
 * flattened component name.
 */
package com.vivo.unionsdk.cmd;

import android.app.Activity;

import java.util.Map;

/** Asks the service to open one of its pages (login, pay, exit, ...) over the game's activity. */
public class JumpCommand extends BaseCommand {
    public JumpCommand(Activity activity, int jumpType, Map<String, String> extra) {
        if (extra != null) {
            params.putAll(extra);
        }
        // jumpType and activity are put after the extras, so they overwrite any extra entry that
        // uses the same key.
        put("jumpType", jumpType);
        if (activity != null) {
            put("activity", activity.getComponentName().flattenToString());
        }
    }
}

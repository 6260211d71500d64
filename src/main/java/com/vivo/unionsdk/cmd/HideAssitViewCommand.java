/*
 * Sends the delay as given, together with the activity name; both become strings in the JSON
 * arguments.
 */
package com.vivo.unionsdk.cmd;

/** Hides the floating assist view after a delay. */
public class HideAssitViewCommand extends BaseCommand {
    public void setCommandParams(long delay, String activityName) {
        put("delay", delay);
        put("activityName", activityName);
    }
}

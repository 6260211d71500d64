/*
 * Sends the position, the full-screen flag and the activity name; the numbers and the flag go as
 * strings.
 */
package com.vivo.unionsdk.cmd;

/** Shows the floating assist view. */
public class ShowAssitViewCommand extends BaseCommand {
    public void setCommandParams(int x, int y, boolean fullScreen, String activityName) {
        put("x", x);
        put("y", y);
        put("fullScreen", fullScreen);
        put("activityName", activityName);
    }
}

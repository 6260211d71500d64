/*
 * Sends the level as the string form of the int.
 */
package com.vivo.unionsdk.cmd;

/** Shows the phone's light effect. */
public class ShowCoolLightCommand extends BaseCommand {
    public void setLevel(int level) {
        put("level", level);
    }
}

/*
 * Builds a command whose two parameters are a callback key and a section code, each stored under a
 * key of the same name.
 */
package com.vivo.unionsdk.cmd;

/** Hands a game-defined command to the service. */
public class VivoUnionCommand extends BaseCommand {
    public void setCommandParams(String callbackKey, String sectionCode) {
        put("callbackKey", callbackKey);
        put("sectionCode", sectionCode);
    }
}

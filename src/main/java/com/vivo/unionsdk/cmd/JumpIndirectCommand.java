/*
 * Sends the constant's name() rather than its ordinal, so renaming a JumpType constant changes
 * what the service receives.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Asks the service to open one of its places (forum, assistant). */
public class JumpIndirectCommand extends BaseCommand {
    public void setParams(VivoConstants.JumpType type) {
        put("jumpType", type.name());
    }
}

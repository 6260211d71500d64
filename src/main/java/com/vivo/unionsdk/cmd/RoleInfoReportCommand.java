/*
 * Copies five role fields into the command's arguments.
 */
package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoRoleInfo;

/** Reports the game role the player plays. */
public class RoleInfoReportCommand extends BaseCommand {
    public void setCommandParams(VivoRoleInfo role) {
        // A null role leaves the arguments empty, so the command can still be sent and goes out
        // with "{}".
        if (role == null) {
            return;
        }
        put("roleId", role.getRoleId());
        put("roleLevel", role.getRoleLevel());
        put("roleName", role.getRoleName());
        put("serviceAreaId", role.getServiceAreaId());
        put("serviceAreaName", role.getServiceAreaName());
    }
}

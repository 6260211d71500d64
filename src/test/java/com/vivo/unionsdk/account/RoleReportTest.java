/*
 * Reports a role through the SDK of a freshly started game host. The service's
 * RoleInfoReportCommand must then carry the role id and level.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RoleReportTest {
    @Test
    public void roleReachesTheService() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6000);
        // The first two constructor arguments, role-7 and 12, are the values the command must show
        // as roleId and roleLevel.
        new GameHost(true).start().reportRoleInfo(new VivoRoleInfo("role-7", "12", "Mage", "s1", "North"));
        GameHost.settleUntil(() -> service.last("RoleInfoReportCommand") != null);
        JSONObject role = service.last("RoleInfoReportCommand");
        assertEquals("role-7", role.optString("roleId"));
        assertEquals("12", role.optString("roleLevel"));
    }
}

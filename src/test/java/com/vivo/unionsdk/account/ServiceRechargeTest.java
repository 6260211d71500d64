/*
 * Installs ServiceStandIn and starts the SDK without settling. Runs only the main looper until
 * init reports it has finished. Then asks for two recharges through the proxy client and waits for
 * a code. It checks the JumpCommand the service recorded, the code the game heard, and that no
 * shown dialog is still visible.
 */
package com.vivo.unionsdk.account;

import android.app.Dialog;
import android.os.Looper;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A recharge the game asks for while the service is still connecting waits for it, then goes on; the
 * waiting dialog that each ask shows is gone once it does.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRechargeTest {
    @Test
    public void aRechargeAskedWhileTheServiceConnectsGoesOnOnceItIsReady() {
        ServiceStandIn service = ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        host.begin();
        // Only the looper is idled here, with none of settle's sleeps, until onInitFinished sets
        // the flag.
        while (!host.initFinished) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        ISdkClient sdk = SdkManager.getInstance().getProxyClient();
        final StringBuilder heard = new StringBuilder();
        service.unpaidCode = "-7";
        // The second ask is identical to the first. heard must read exactly "-7", so only one
        // callback has appended when settling stops; two would read "-7-7".
        sdk.recharge(host.activity, new VivoRechargeInfo("app-1", "600"), (code, info) -> heard.append(code));
        sdk.recharge(host.activity, new VivoRechargeInfo("app-1", "600"), (code, info) -> heard.append(code));
        GameHost.settleUntil(() -> heard.length() > 0);
        assertEquals(13, service.last("JumpCommand").optInt("jumpType"));
        assertEquals("-7", heard.toString());
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown.isShowing());
        }
    }
}

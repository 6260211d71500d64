package com.vivo.unionsdk.manifest;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertTrue;

/**
 * With the self check on, the SDK checks the game's manifest against its own (an asset under a
 * hidden name, missing here); what it finds reaches the developer as an error in the log.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfCheckTest {
    private static boolean manifestCheckFailed() {
        return ShadowLog.getLogs().stream().anyMatch(log -> log.throwable instanceof IllegalArgumentException
                && Arrays.stream(log.throwable.getStackTrace()).anyMatch(at -> at.getClassName().equals(ManifestCheckTask.class.getName())));
    }

    @Test
    public void aMissingManifestAssetIsReported() {
        ServiceStandIn.install(RuntimeEnvironment.getApplication(), 6040);
        GameHost host = new GameHost(true);
        host.config.setSelfCheck(true);
        host.start();
        GameHost.settleUntil(SelfCheckTest::manifestCheckFailed);
        assertTrue(manifestCheckFailed());
    }
}

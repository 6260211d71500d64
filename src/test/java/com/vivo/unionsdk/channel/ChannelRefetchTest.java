/*
 * Logs in before the apk carries a channel and lets that work settle. Then writes "store-7" into
 * the apk's zip comment and logs in again. Finally waits until ChannelPrefs holds that channel.
 */
package com.vivo.unionsdk.channel;

import android.app.Application;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.ServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** Each login asks for the channel again while none is known, so one read empty before is read later. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRefetchTest {
    @Test
    public void aLaterLoginReadsTheChannelAfterAnEmptyRead() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServiceStandIn.install(app, 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        sdk.login(host.activity);
        // Settling lets the first login's read finish on the apk without a channel, so the second
        // login is the one that must read it.
        GameHost.settle();
        ChannelInfoTest.installApkWithChannel(app, "store-7");
        sdk.login(host.activity);
        GameHost.settleUntil(() -> "store-7".equals(ChannelPrefs.getInstance(app).getChannelParams()));
        assertEquals("store-7", ChannelPrefs.getInstance(app).getChannelParams());
    }
}

/*
 * Checks that a login made while the bound service connection is down yields exactly one
 * "JumpCommand" at the service, and that a later disconnect and reconnect does not add a second
 * one. Robolectric's record of bound connections lets the test fire the connection callbacks
 * itself.
 */
package com.vivo.unionsdk.remote;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A command sent while the service is gone goes to it once it is back, and only once. */
@RunWith(RobolectricTestRunner.class)
public class ServiceReconnectTest {
    @Test
    public void aCommandHeldForTheServiceIsSentOnceAcrossReconnections() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceStandIn service = ServiceStandIn.install(app, 6040);
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        // Takes the first connection Robolectric recorded for a bind, so the test can drive its
        // callbacks by hand.
        ServiceConnection connection = Shadows.shadowOf(app).getBoundServiceConnections().get(0);
        ComponentName name = new ComponentName(app, ServiceStandIn.class);
        connection.onServiceDisconnected(name);
        // The login happens while the connection is down.
        sdk.login(host.activity);
        GameHost.settle();
        assertEquals(1, Collections.frequency(service.commands, "JumpCommand"));
        connection.onServiceDisconnected(name);
        // A second drop and reconnect must not resend the command, so the count stays at one.
        connection.onServiceConnected(name, service);
        GameHost.settle();
        assertEquals(1, Collections.frequency(service.commands, "JumpCommand"));
    }
}

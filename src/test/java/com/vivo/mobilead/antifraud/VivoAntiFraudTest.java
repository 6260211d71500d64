/*
 * Creates the anti-fraud component with an app id and an organisation, then checks the device id
 * it keeps: first a gzip-compressed, Base64-encoded JSON of device details, which a server answer
 * then replaces with its own id, also handed to the registered callback. A second test expects
 * OAID reading to give up and return rather than block.
 */
package com.vivo.mobilead.antifraud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.DeviceIdManager;
import com.vivo.mobilead.antifraud.oaid.OaidHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VivoAntiFraudTest {

    @Test
    public void deviceIdCarriesTheDeviceInfoUntilTheServerGivesOne() throws Exception {
        VivoAntiFraud.VivoOption option = new VivoAntiFraud.VivoOption();
        option.setAppId("app-1");
        option.setOrganization("org-1");
        // create is expected to accept an option that carries these two values.
        assertTrue(VivoAntiFraud.create(RuntimeEnvironment.getApplication(), option));
        AtomicReference<String> serverId = new AtomicReference<>();
        // The callback receives the server id once handleResponse accepts an answer; onError stays
        // empty because no error is expected here.
        VivoAntiFraud.registerServerIdCallback(new VivoAntiFraud.IServerSmidCallback() {
            @Override
            public void onSuccess(String id) {
                serverId.set(id);
            }

            @Override
            public void onError(int code) {
            }
        });

        // Before any server answer the device id is the encoded device-info JSON, so it is
        // unpacked here and its model and appId compared with the build and the option.
        JSONObject info = new JSONObject(gunzip(DeviceIdManager.getInstance().getDeviceId()));
        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals("app-1", info.getString("appId"));

        // the answer's keys are hidden strings, empty at run time
        JSONObject answer = new JSONObject().put("", new JSONObject().put("", "server-id"));
        // handleResponse is expected to return true, store the id as the new device id and pass it
        // to the callback.
        assertTrue(DeviceIdManager.getInstance().handleResponse(answer));
        assertEquals("server-id", serverId.get());
        assertEquals("server-id", DeviceIdManager.getInstance().getDeviceId());
    }

    /**
     * The timeout fails the test if reading the OAID blocks when the maker's service never
     * answers.
     */
    @Test(timeout = 10000)
    public void oaidReadingGivesUpWhenTheMakersServiceDoesNotAnswer() {
        assertEquals("", new OaidHelper(RuntimeEnvironment.getApplication()).getOaid());
    }

    /**
     * Reverses the device id's encoding: Base64 without line breaks, then gzip, read in 1 KiB
     * blocks until the stream ends and turned into UTF-8 text.
     */
    private static String gunzip(String base64) throws Exception {
        try (InputStream in = new GZIPInputStream(new java.io.ByteArrayInputStream(Base64.decode(base64, Base64.NO_WRAP)))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}

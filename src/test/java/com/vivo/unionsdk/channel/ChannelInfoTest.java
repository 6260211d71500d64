package com.vivo.unionsdk.channel;

import android.app.Application;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.ChannelInfoCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;

/**
 * The channel is read from the installed apk (a zip comment here); the server check that follows
 * has a hidden address, so the game is handed an empty channel.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelInfoTest {
    @Test
    public void channelIsReadFromTheApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        installApkWithChannel(app, "store-7");
        GameHost host = new GameHost(true);
        final StringBuilder channel = new StringBuilder();
        host.start().getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String info) {
                channel.append('[').append(info).append(']');
            }
        });
        GameHost.settleUntil(() -> channel.length() > 0);
        assertEquals("store-7", ChannelPrefs.getInstance(app).getChannelParams());
        assertEquals("[]", channel.toString());
    }

    /** Makes the installed apk one that carries the channel (a zip comment). */
    static void installApkWithChannel(Application app, String channel) throws Exception {
        File apk = new File(app.getCacheDir(), "game.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(1);
            zip.closeEntry();
            zip.setComment(channel);
        }
        Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();
    }
}

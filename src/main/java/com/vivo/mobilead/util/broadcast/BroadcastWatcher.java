/*
 * Registers one receiver for package-added broadcasts on the SDK context and passes each new
 * package name to InstallTrackManager. start is synchronized and returns once a receiver exists,
 * so repeated calls register only once; with no SDK context yet it does nothing and can be called
 * again.
 */
package com.vivo.mobilead.util.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;

import com.vivo.mobilead.manager.InstallTrackManager;
import com.vivo.mobilead.manager.SdkManager2;

/** Watches for installed packages, so the ads whose app was tracked can report the install. */
public class BroadcastWatcher {

    private static final BroadcastWatcher instance = new BroadcastWatcher();

    private BroadcastReceiver receiver;

    public static BroadcastWatcher getInstance() {
        return instance;
    }

    public synchronized void start() {
        Context context = SdkManager2.getInstance().getContext();
        if (receiver != null || context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Package broadcasts carry a "package:<name>" uri, whose scheme-specific part is
                // the package name.
                Uri data = intent == null ? null : intent.getData();
                if (data != null) {
                    InstallTrackManager.getInstance().onPackageAdded(data.getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Without the package data scheme the filter would match no ACTION_PACKAGE_ADDED
        // broadcast, since those carry a package uri.
        filter.addDataScheme("package");
        if (Build.VERSION.SDK_INT >= 26) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}

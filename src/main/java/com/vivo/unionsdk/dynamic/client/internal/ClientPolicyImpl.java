/*
 * Supplies one client for both the normal and the degraded path, built on the first request and
 * kept for all later ones. createClient also hands the context and activities to StateNotifier
 * before returning that same client.
 */
package com.vivo.unionsdk.dynamic.client.internal;

import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.account.listener.StateNotifier;
import com.vivo.unionsdk.client.DefaultSdkClient;
import com.vivo.unionsdk.client.VivoSdkImpl;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.remote.LoginController;

/**
 * The built-in client policy: the service client (DefaultSdkClient) when the game service is
 * installed, else the web client (VivoSdkImpl). The one client takes both roles.
 */
public class ClientPolicyImpl implements IClientPolicy {
    private ISdkClient client;

    @Override
    public ISdkClient createDegradeClient(Context context) {
        // The choice between the service client and the web client is made only once. A service
        // installed or removed later does not change the cached client, and any later context is
        // ignored.
        if (client == null) {
            client = LoginController.isServiceInstalled(context) ? new DefaultSdkClient() : new VivoSdkImpl();
        }
        return client;
    }

    @Override
    public ISdkClient createClient(Context context, String name, SparseArray<ActivityInfo> activities, int cachePolicy) {
        // Runs on every createClient call, even when the client already exists.
        StateNotifier.getInstance().init(context, activities);
        return createDegradeClient(context);
    }
}

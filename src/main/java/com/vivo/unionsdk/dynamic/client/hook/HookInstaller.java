/*
 * Prepares a client in a fixed order: its application context is stored, its id is recorded, and
 * only then is the finishing task posted to the UI thread.
 */
package com.vivo.unionsdk.dynamic.client.hook;

import android.content.Context;

import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.dynamic.client.internal.InternalClientProvider;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/** Sets up the client's context and id, then runs the client's init-finished task on the UI thread. */
public class HookInstaller {
    public static void install(Context context, String clientId, SafetyTask onInstalled) {
        InternalClientProvider.setClient(context);
        DynamicClientHelper.getInstance().setClientId(clientId);
        // Posted last, after both values are set, so anything the task reads from them is already
        // in place whichever thread install ran on.
        ThreadUtils.runOnUiThread(onInstalled);
    }
}

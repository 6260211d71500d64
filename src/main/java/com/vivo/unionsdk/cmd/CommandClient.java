/*
 * Routes the SDK's command traffic over the bound game service. For outgoing commands,
 * sendCommandToServer passes a BaseCommand's key and JSON arguments to the service's doCommand
 * through the current session. For incoming ones, onReceiveServerCommand looks up the Callback
 * class registered for a type id, builds a fresh instance, loads its payload and runs it. init
 * must run first so callbacks get a context. onInvokerChanged must be called whenever the session
 * changes, since every remote call reads the service from that session.
 */
package com.vivo.unionsdk.cmd;

import android.content.Context;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.sdkplugin.payment.ErrorReportCallback;
import com.vivo.sdkplugin.payment.PayOrderCallback;
import com.vivo.unionsdk.remote.PluginConnectionBase;
import com.vivo.unionsdk.remote.PluginServiceManager;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

/** Sends the SDK's commands to the bound game service and runs the commands it sends back. */
public class CommandClient {
    private static final String TAG = "CommandClient";
    private static final CommandClient INSTANCE = new CommandClient();

    /**
     * Maps type ids to callback classes; filled once in the constructor and only read afterwards.
     * For the shown classes, each id matches the one the class passes to its own super call.
     */
    private final Map<Integer, Class<? extends Callback>> callbacks = new HashMap<>();
    private Context context;
    /**
     * Only a PluginServiceManager session yields a remote service; any other session type makes
     * remote() return null.
     */
    private PluginConnectionBase invoker;

    private CommandClient() {
        register(ErrorReportCallback.class, 50202);
        register(PayOrderCallback.class, 50203);
        register(ExitCallback.class, 50204);
        register(RealNameInfoCallback.class, 50205);
        register(MissOrderCallback.class, 50206);
        register(SecretaryLayoutCallback.class, 50207);
        register(LoginResultCallback.class, 50208);
        register(PayResultCallback.class, 50209);
        register(SignPayCallback.class, 50210);
        register(CommunityCallback.class, 50211);
        register(VivoUnionCallback.class, 50212);
        register(VibrateEnableCallback.class, 50213);
        register(SecretaryEnableCallback.class, 50214);
        register(MessageCountCallback.class, 50215);
        register(SecretaryStatusCallback.class, 50216);
        register(AccountUpdateCallback.class, 50217);
        register(SignAgreementCallback.class, 50218);
        register(AssistViewPositionCallback.class, 50219);
    }

    public static CommandClient getInstance() {
        return INSTANCE;
    }

    private void register(Class<? extends Callback> type, int id) {
        // A later registration with the same id would replace the earlier class.
        callbacks.put(id, type);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The session the commands now go through. */
    public void onInvokerChanged(PluginConnectionBase session) {
        this.invoker = session;
    }

    private ExecuteServiceAIDL remote() {
        // Returns null both when there is no session and when the session is not a
        // PluginServiceManager.
        return invoker instanceof PluginServiceManager ? ((PluginServiceManager) invoker).getRemoteService() : null;
    }

    public void sendCommandToServer(String packageName, BaseCommand cmd) {
        // A null command is dropped silently.
        if (cmd == null) {
            return;
        }
        ExecuteServiceAIDL remote = remote();
        if (remote == null) {
            if (invoker instanceof PluginServiceManager) {
                // not bound (yet or any more): binds again and sends it once connected
                ((PluginServiceManager) invoker).sendCommand(cmd);
            } else {
                LOG.w(TAG, "no service for " + cmd.getCommandKey());
            }
            return;
        }
        try {
            remote.doCommand(cmd.getCommandKey(), cmd.getJsonArg(), packageName, 4771);
        } catch (RemoteException e) {
            LOG.e(TAG, "doCommand " + cmd.getCommandKey(), e);
        }
    }

    public void onReceiveServerCommand(int type, String payload, boolean success) {
        Class<? extends Callback> callbackType = callbacks.get(type);
        // Unknown type ids are logged and ignored.
        if (callbackType == null) {
            LOG.w(TAG, "no callback for " + type);
            return;
        }
        try {
            // newInstance needs a public no-argument constructor, and every shown callback has
            // one; creating a new instance per command means no state carries over between
            // commands.
            Callback callback = callbackType.newInstance();
            callback.setPayload(payload);
            // doExec receives the application context stored by init.
            callback.doExec(context, success);
        } catch (InstantiationException | IllegalAccessException e) {
            LOG.e(TAG, "callback " + type, e);
        }
    }

    public boolean checkApkAbility(String ability) {
        ExecuteServiceAIDL remote = remote();
        // Without a bound service, or when the call fails, the ability counts as absent.
        if (remote == null) {
            return false;
        }
        try {
            return remote.checkApkAbility(ability, null, null);
        } catch (RemoteException e) {
            return false;
        }
    }
}

/*
 * Keeps this app bound to a remote plugin service over AIDL and routes the service's results into
 * UnionSdk. A bind is attempted 100 ms after startConnection, and failed binds go through
 * bindWithRetry, which may first start the plugin activity. Once connected, servers below version
 * 600 get three callback stubs, while newer ones get an IClient stub and a process token. The
 * listener hears 0 on a first connection and 3 when binding gives up. After a disconnect, the next
 * connection restores the cached login and flushes any pending command, and every binder callback
 * is re-posted to the main thread.
 */
package com.vivo.unionsdk.remote;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;

import com.vivo.plugin.aidl.ExecuteServiceAIDL;
import com.vivo.plugin.aidl.IAccountCallBack;
import com.vivo.plugin.aidl.IClient;
import com.vivo.plugin.aidl.IPayAndRechargeCallBack;
import com.vivo.plugin.aidl.ISinglePayCallBack;
import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

public class PluginServiceManager extends PluginConnectionBase {
    /**
     * True only after startActivity returned without throwing; cleared when a bind succeeds or
     * retries run out, so the next retry cycle starts the activity again.
     */
    private boolean activityLaunched = false;
    /**
     * Bound to the main looper; binder callbacks arrive on binder threads and are posted here
     * before touching the account cache or UnionSdk.
     */
    private Handler mainHandler;
    /**
     * Null until onServiceConnected runs and set back to null on disconnect, so callers of
     * getRemoteService must handle null.
     */
    private ExecuteServiceAIDL remoteService;
    /**
     * Counts bind attempts within one bindWithRetry cycle and returns to 0 on success or after the
     * third failure.
     */
    private int retryCount;
    /**
     * Chooses the registration path in onServiceConnected and backs the below-600 and below-620
     * checks.
     */
    private int serverVersion = 0;
    // Set once the service disconnects; the next connection then restores the login state.
    private boolean connected = false;


    public PluginServiceManager(Context context, String appId, int clientVersion, int serverVersion,
                                ConnectionListener listener) {
        super(context, appId, clientVersion, listener);
        this.serverVersion = serverVersion;
        // The handler is built from the context's main looper, so posted work runs on the UI
        // thread whatever thread constructs this object.
        mainHandler = new Handler(context.getMainLooper());
    }

    private boolean bindService() {
        Intent bindIntent = new Intent(XorStringDecoder.decode(new byte[]{}, 56));
        bindIntent.setPackage(StringDecryptor.decode(new byte[]{}, 121));
        bindIntent.setComponent(new ComponentName(XorStringDecoder.decode(new byte[]{}, 7),
                StringDecryptor.decode(new byte[]{}, 32)));

        // A true result only means the bind request was accepted; the proxy arrives later in
        // onServiceConnected, and BIND_AUTO_CREATE starts the service if it is not running.
        return context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void launchPluginActivity() {
        try {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName(StringDecryptor.decode(new byte[]{}, 129),
                    XorStringDecoder.decode(new byte[]{}, 6));
            intent.setComponent(componentName);
            // NEW_TASK is required because the context here need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            activityLaunched = true;
        } catch (Exception e) {
            // On failure activityLaunched stays false, so every later retry tries to start the
            // activity again.
            LOG.e(StringDecryptor.decode(new byte[]{}, 235), StringDecryptor.decode(new byte[]{}, 38));
        }
    }

    // Tries to bind up to three times, launching the plugin activity first if needed.
    private void bindWithRetry() {
        if (!activityLaunched) {
            launchPluginActivity();
        }

        // Trace from 0: attempts set the count to 1, 2 and 3; after the third failure 3 < 3 is
        // false, so the count resets and the listener gets 3. The recursion is synchronous, with
        // no delay between attempts.
        retryCount++;

        if (bindService()) {
            // Resetting on success lets a later sendCommand or reconnect start a fresh
            // three-attempt cycle.
            activityLaunched = false;
            retryCount = 0;
            return;
        }
        if (retryCount < 3) {
            bindWithRetry();
            return;
        }

        activityLaunched = false;
        retryCount = 0;

        if (listener != null) {
            listener.onFinished(3);
        }
    }

    @Override
    public void startConnection() {
        LOG.init(LOG.LopPrefix.SDKTOAPK);
        // On non-vivo devices the activity is started up front; activityLaunched is then already
        // true, so a later bindWithRetry skips starting it again.
        if (!Helpers.isVivoMobile()) {
            launchPluginActivity();
        }
        // The first bind runs 100 ms later on the main thread and does not touch retryCount, so
        // one startConnection can make up to four bind calls.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean bResult = bindService();
                LOG.i(XorStringDecoder.decode(new byte[]{}, 60), StringDecryptor.decode(new byte[]{}, 252)
                        + serverVersion + StringDecryptor.decode(new byte[]{}, 134) + bResult);
                if (!bResult && retryCount < 3) {
                    bindWithRetry();
                }
            }
        }, 100L);
    }

    public int getServerVersion() {
        return serverVersion;
    }

    public boolean isServerBelow600() {
        return serverVersion < 600;
    }

    public boolean isServerBelow620() {
        return serverVersion < 620;
    }


    public ExecuteServiceAIDL getRemoteService() {
        return remoteService;
    }

    /**
     * Android calls these methods on the main thread, so they share this object's fields without
     * extra locking.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            remoteService = ExecuteServiceAIDL.Stub.asInterface(iBinder);
            try {
                // Below 600 the legacy API receives the package name, screen orientation and the
                // account, pay and single-pay stubs; otherwise the client stub is registered with
                // the app id, client version and the constant 4771, and a fresh Binder is passed
                // as a token.
                if (serverVersion < 600) {
                    remoteService.registerCallBack(context.getPackageName(), accountCallBack, payCallBack, context.getResources()
                            .getConfiguration().orientation, singlePayCallBack);
                } else {
                    remoteService.registerClient(clientStub, context.getPackageName(), appId, clientVersion, 4771);
                    remoteService.registerProcessDeath(new Binder(), context.getPackageName());
                }
            } catch (RemoteException remoteException) {
                // A failed registration logs the retry state and starts another bind cycle; the
                // connection flags below are left untouched on this path.
                LOG.e(StringDecryptor.decode(new byte[]{}, 202), XorStringDecoder.decode(new byte[]{}, 220)
                        + activityLaunched + StringDecryptor.decode(new byte[]{}, 190) + retryCount);
                bindWithRetry();
                remoteException.printStackTrace();
                return;
            }
            LOG.i(StringDecryptor.decode(new byte[]{}, 8), XorStringDecoder.decode(new byte[]{}, 89) + connected);
            // connected is false on a first connection, which only reports success. It is true
            // when a disconnect came earlier, which takes the restore path.
            if (!connected) {
                listener.onFinished(0);
            } else {
                // The reconnect command goes first, then the login restore for this package's
                // cached account, then any pending command, all sent through CommandClient in that
                // order.
                CommandClient.getInstance().sendCommandToServer(context.getPackageName(),
                    new ClientReconnectRemoteCommand());
                AccountRecord accountRecord = AccountCache.getInstance().findAccount(context.getPackageName());
                if (accountRecord != null) {
                    LOG.d(XorStringDecoder.decode(new byte[]{}, 144), StringDecryptor.decode(new byte[]{}, 233)
                            + accountRecord.getAccountId());
                    RestoreLoginStateCommand restoreLoginStateCommand = new RestoreLoginStateCommand();
                    restoreLoginStateCommand.setCommandPrams(accountRecord);
                    // The parent account is attached only when the record has an account id and
                    // the cache finds its parent; otherwise the command carries just the record.
                    if (accountRecord.hasAccountId()) {
                        AccountRecord parent = AccountCache.getInstance().getAccount(accountRecord.getParentName());
                        if (parent != null) {
                            LOG.d(XorStringDecoder.decode(new byte[]{}, 253), XorStringDecoder.decode(new byte[]{}, 13)
                                    + parent.getAccountId());
                            restoreLoginStateCommand.addParentParam(parent);
                        }
                    }
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), restoreLoginStateCommand);
                }
                // A command stored by sendCommand is sent here and cleared, so it goes out once
                // after the reconnect.
                if (pendingCommand != null) {
                    CommandClient.getInstance().sendCommandToServer(context.getPackageName(), pendingCommand);
                    pendingCommand = null;
                }
            }
            // Cleared so that a later connection without an intervening disconnect is treated as a
            // first connection again.
            connected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            LOG.i(StringDecryptor.decode(new byte[]{}, 92), XorStringDecoder.decode(new byte[]{}, 230) + componentName);
            remoteService = null;
            // Marks the next onServiceConnected as a reconnect; UnionSdk then retries whatever
            // callbacks it was holding.
            connected = true;
            UnionSdk.getInstance().retryPendingCallbacks();
        }
    };

    /**
     * Holds one command only: a second sendCommand before reconnecting replaces the first.
     */
    private BaseCommand pendingCommand = null;

    public void sendCommand(final BaseCommand baseCommand) {
        LOG.i(XorStringDecoder.decode(new byte[]{}, 124), XorStringDecoder.decode(new byte[]{}, 104) + baseCommand);
        // The command is stored before rebinding so that onServiceConnected can find it.
        pendingCommand = baseCommand;
        bindWithRetry();
    }

    private IClient clientStub = new IClient.Stub() {

        @Override
        public void doCommandCallback(int type, String commandId) throws RemoteException {
            // Server callbacks are handed to CommandClient with true as the third argument.
            CommandClient.getInstance().onReceiveServerCommand(type, commandId, true);
        }
    };

    public void registerClient(int clientVersion) {
        try {
            // The new version is kept even if the call below fails; a null remoteService throws a
            // NullPointerException that the catch logs.
            this.clientVersion = clientVersion;
            remoteService.registerClient(clientStub, context.getPackageName(), appId, clientVersion, 4771);
        } catch (Exception registerEx) {
            LOG.e(StringDecryptor.decode(new byte[]{}, 29), StringDecryptor.decode(new byte[]{}, 255) + registerEx);
        }
    }

    private IAccountCallBack accountCallBack = new IAccountCallBack.Stub() {
        @Override
        public void loginResult(String token, String accessToken, String userName)
                throws RemoteException {
            LOG.i(StringDecryptor.decode(new byte[]{}, 226), XorStringDecoder.decode(new byte[]{}, 158));
            // The record is built on the binder thread and captured as final, then cached under
            // this package before UnionSdk.login runs on the main thread.
            final AccountRecord ac = new AccountRecord();
            ac.setUserToken(token);
            ac.setAccessToken(accessToken);
            ac.setRemark(userName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AccountCache.getInstance().addAccount(context.getPackageName(), ac, null);
                    UnionSdk.getInstance().login(ac);
                }
            });
        }

        @Override
        public void loginCancel() throws RemoteException {
            LOG.i(XorStringDecoder.decode(new byte[]{}, 18),
                StringDecryptor.decode(new byte[]{}, 223));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cancel results reach UnionSdk as a login request; loginCancel and
                    // updateCancel differ only in the argument passed.
                    UnionSdk.getInstance().onLoginRequest(StringDecryptor.decode(new byte[]{}, 92));
                }
            });
        }

        @Override
        public void updateCancel() throws RemoteException {
            LOG.i(XorStringDecoder.decode(new byte[]{}, 21),
                    StringDecryptor.decode(new byte[]{}, 127));
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    UnionSdk.getInstance().onLoginRequest(StringDecryptor.decode(new byte[]{}, 213));
                }
            });
        }
    };

    private IPayAndRechargeCallBack payCallBack = new IPayAndRechargeCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean isPaySuccess, final String errorCode, String vivoSignMsg, String extraParams)
                throws RemoteException {
            LOG.i(XorStringDecoder.decode(new byte[]{}, 80), StringDecryptor.decode(new byte[]{}, 92) + transNo
                    + XorStringDecoder.decode(new byte[]{}, 182) + errorCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The result carries only the transaction number. Success goes to onPayResult,
                    // and an error code equal to the one decoded value goes to onPayFailed. Any
                    // other code, null included, is passed on through onPayResultWithCode.
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder()
                            .transNo(transNo).build();

                    if (isPaySuccess) {
                        UnionSdk.getInstance().onPayResult(orderResultInfo, false);
                        return;
                    }

                    if (StringDecryptor.decode(new byte[]{}, 87).equals(errorCode)) {
                        UnionSdk.getInstance().onPayFailed(orderResultInfo, false, false);
                        return;
                    }

                    UnionSdk.getInstance().onPayResultWithCode(orderResultInfo, errorCode, false);
                }
            });
        }

        @Override
        public void rechargeResult(final String orderId,
                                   final boolean isRechargeSuccess, final String errorCode,
                                   String vivoSignMsg, String extraParams) throws RemoteException {
            LOG.i(StringDecryptor.decode(new byte[]{}, 9), XorStringDecoder.decode(new byte[]{}, 181) + errorCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isRechargeSuccess) {
                        // A recharge has no transaction number here, so every branch passes a null
                        // OrderResultInfo to UnionSdk.
                        UnionSdk.getInstance().onPayResult((OrderResultInfo)null, false);
                        return;
                    }

                    if (XorStringDecoder.decode(new byte[]{}, 66).equals(errorCode)) {
                        UnionSdk.getInstance().onPayFailed(null, false, false);
                        return;
                    }

                    UnionSdk.getInstance().onPayResultWithCode(null, errorCode, false);
                }
            });
        }
    };

    /**
     * Sorts results the same way as the pay callback but compares against its own decoded error
     * value; registered separately only on the legacy path.
     */
    private ISinglePayCallBack singlePayCallBack = new ISinglePayCallBack.Stub() {
        @Override
        public void payResult(final String transNo, final boolean isPaySuccess, final String errorCode, String vivoSignMsg, String extraParams)
                throws RemoteException {
            LOG.i(XorStringDecoder.decode(new byte[]{}, 177), XorStringDecoder.decode(new byte[]{}, 9) + transNo
                    + XorStringDecoder.decode(new byte[]{}, 142) + errorCode);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    OrderResultInfo orderResultInfo = new OrderResultInfo.Builder()
                            .transNo(transNo).build();

                    if (isPaySuccess) {
                        UnionSdk.getInstance().onPayResult(orderResultInfo, false);
                        return;
                    }

                    // equals is called on the decoded value, so a null errorCode falls through to
                    // onPayResultWithCode rather than throwing.
                    if (XorStringDecoder.decode(new byte[]{}, 244).equals(errorCode)) {
                        UnionSdk.getInstance().onPayFailed(orderResultInfo, false, false);
                        return;
                    }

                    UnionSdk.getInstance().onPayResultWithCode(orderResultInfo, errorCode, false);
                }
            });
        }
    };
}

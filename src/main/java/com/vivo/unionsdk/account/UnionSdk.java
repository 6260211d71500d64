/*
 * Runs one SDK instance that a host app calls to log in, pay, sign agreements, recharge, open
 * community and account pages, and show or hide a floating assist view. Most work becomes a
 * command object sent through CommandClient for the app's own package. init2 must run first: it
 * stores the application context, builds the main-thread Handler, LoginController, PayLauncher and
 * GameFeatureManager, and registers the receiver and lifecycle listeners. Public calls usually
 * move to the main thread and check readiness through ensureSdkReady; when the session is not
 * ready they save their arguments and a pendingAction code, show a progress dialog, and
 * onInitResult replays them after a result of 0. Results come back through the on... methods,
 * which look up callbacks held in maps or fields and drop them after one use.
 */
package com.vivo.unionsdk.account;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.account.AccountCache;
import com.vivo.sdkplugin.account.AccountMasker;
import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.sdkplugin.order.MissOrderManager;
import com.vivo.sdkplugin.payment.PayInfoCallback;
import com.vivo.sdkplugin.payment.ResultListener;
import com.vivo.unionsdk.AccountStore;
import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.GameFeatureManager;
import com.vivo.unionsdk.ServerUrls;
import com.vivo.unionsdk.account.listener.ActivityStateListener;
import com.vivo.unionsdk.account.listener.StateNotifier;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.CancelVibrateCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.ConfigurationChangedCommand;
import com.vivo.unionsdk.cmd.GameVibrateCommand;
import com.vivo.unionsdk.cmd.GetRealNameInfoCommand;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.QueryVibrateEnableStatusCommand;
import com.vivo.unionsdk.cmd.RegisterLoginCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RequestCommunityCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.RoleInfoReportCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.cmd.ShowCoolLightCommand;
import com.vivo.unionsdk.cmd.ShowSecretaryCommand;
import com.vivo.unionsdk.cmd.VivoUnionCommand;
import com.vivo.unionsdk.remote.LoginController;
import com.vivo.unionsdk.remote.PluginConnectionBase;
import com.vivo.unionsdk.remote.PluginServiceManager;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.n.PayManager;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton; all state below lives on the one instance from getInstance, and most
 * changes to it happen in runnables posted to the main-thread handler.
 */
public class UnionSdk {

	private static UnionSdk instance;
	/**
	 * Session controller. Its getState drives ensureSdkReady, where 0 counts as ready, and its
	 * getSession supplies the connection that the PluginServiceManager version checks inspect.
	 */
	private LoginController stateManager;
	/**
	 * Application context set by init2. It is null before init2 and after clearContext; most entry
	 * points then return early, and ensureSdkReady throws.
	 */
	private Context context;
	private FillRealNameCallback realNameCallback;
	/**
	 * Pay launcher that gates pay, sign-pay, secretary and vibrate features by the client's
	 * abilities and versions; built in init2.
	 */
	private PayLauncher secretaryManager;
	private MissOrderEventHandler missOrderEventHandler;
    private SignPayInfo signPayInfo;
	private Handler handler;
	/**
	 * The single progress dialog shown while a call waits for readiness; showing a new one
	 * dismisses the previous one first.
	 */
	private ProgressDialog progressDialog;
	private GameFeatureManager gameFeatureManager;
	private VivoPayInfo payInfo;
	private VivoPayCallback payCallback;  
	private VivoExitCallback exitCallback;
	/**
	 * Login listeners notified by notifyLoginResult. addAccountCallback creates the set lazily on
	 * the main thread, so it is null until the first registration.
	 */
	private HashSet<VivoAccountCallback> accountCallbacks;
	private VivoRechargeInfo rechargeInfo;
	private VibrateStatusCallback vibrateStatusCallback;
    private SignPayResultCallback signPayCallback;
    private VivoCommunityCallback communityCallback;
	private VivoRealNameInfoCallback realNameInfoCallback;
	/**
	 * Pay callbacks waiting for a result. They are keyed by the pay info's callback key or a
	 * recharge transaction number. The onPay... methods remove them after one use, and
	 * retryPendingCallbacks fails and clears all of them.
	 */
	private HashMap<String, VivoPayCallback> payCallbacks = new HashMap<String, VivoPayCallback>();

	/**
	 * Sign-pay callbacks keyed by CP agreement number; handleSignPayCallback removes each one when
	 * its result arrives.
	 */
	private HashMap<String, SignPayResultCallback> signPayCallbacks = new HashMap<String, SignPayResultCallback>();

	/**
	 * Built only by sendMissOrderRegistration. requestLogout and reportOrderIds throw if it is
	 * still null, and sendOrderEvent ignores events until it exists.
	 */
	private MissOrderManager orderHelper;

	private SecretaryHandler secretaryHandler;

	/**
	 * Receives the pay info passed to onPayInfoReceived; set by bindLoginPlugin and cleared by
	 * clearPluginLoginCallback.
	 */
	private PayInfoCallback pluginLoginCallback;

	private UnionSdk() {
	}

	/**
	 * Synchronized so that concurrent first calls still create one instance. The constructor does
	 * no setup, so init2 must run before the other methods.
	 */
	public static synchronized UnionSdk getInstance() {
		if (instance == null) {
			instance = new UnionSdk();
		}
		return instance;
	}

	/**
	 * App type copied from the config in init2. Branches throughout compare it with 0, 1 and 2,
	 * and payOrder registers an appType of -1 as client type 1.
	 */
	private int appType;
	/**
	 * Generic callbacks keyed by cpCallbackKey. A repeated key replaces the earlier callback, and
	 * onCallbackResult removes the entry after use.
	 */
	private Map<String, VivoCallback> vivoCallbacks = new HashMap<String, VivoCallback>();

	/**
	 * Read by showAssistViewIfNeeded together with the account check; init2 sets it again.
	 */
	private boolean ready = true;
	/**
	 * When the context belongs to the package stored by init2, returns this instance's own
	 * appType. Otherwise it asks CommandServer for the type recorded for the given package name.
	 */
	public static int getAppTypeFor(Context context, String packageName) {
		return isSecretaryPackage(context) ? getInstance().readAppType() :
		        CommandServer.getInstance(context).getAppType(packageName);
	}
	/**
	 * True only when init2 has stored a package name and it equals the context's package;
	 * ensureSdkReady throws when this is false.
	 */
	private static boolean isSecretaryPackage(Context context) {
	    final String packageName = getInstance().getStoredPackageName();
	    return !TextUtils.isEmpty(packageName) && packageName.equals(context.getPackageName());
	}

	private int readAppType() {
		return appType;
	}
	/**
	 * Process-wide counter for recharge transaction numbers. nextSequence returns 0, then 1, then
	 * 2, in call order.
	 */
	private static int instanceCount = 0;
	public static int nextSequence() {
		return instanceCount++;
	}

	/**
	 * Set true once the missed-order registration has been sent, and false when
	 * setMissOrderHandler finds the pay version unsupported. requestLogout and reportOrderIds do
	 * nothing while it is false.
	 */
	private boolean initialized = false;

	private boolean selfCheck = true;

	private String packageName;

	/**
	 * registerLogin saves its arguments in this field and the next four while it waits for
	 * readiness, and onInitResult replays them.
	 */
	private String pendingAppId;

	/**
	 * Activity saved with a deferred call. onInitResult uses it to dismiss the progress dialog and
	 * to rerun the call.
	 */
	private Activity pendingActivity;

	private String pendingCpId;

	private String pendingExtra1;

	private String pendingExtra2;

	/**
	 * Which deferred call onInitResult should replay: one of the PENDING_ACTION codes, or -1 for
	 * none. Only the latest deferral is kept, because each deferral overwrites it, and every call
	 * that runs immediately resets it to -1.
	 */
	private int pendingAction = -1;

	private static final int PENDING_ACTION_ACCOUNT_CENTER = 0;

	private static final int PENDING_ACTION_PAY = 1;

	private static final int PENDING_ACTION_PAY_WITH_TYPE = 2;

	private static final int PENDING_ACTION_RECHARGE = 3;

	private static final int PENDING_ACTION_REGISTER_LOGIN = 4;

	private static final int PENDING_ACTION_SIGN_PAY = 5;

	private static final int PENDING_ACTION_MISSORDER_HANDLER = 6;

	/**
	 * Payment method saved by a deferred payOrderWithType, passed again on replay.
	 */
	private int payMethod;

	/**
	 * Cached assist view position as x then y. It is loaded from AccountStore on the first show
	 * and updated by setAssistViewPosition.
	 */
	private int[] assistViewPosition;

	/**
	 * Counts assist view retries in retryPendingCallbacks; capped at 5 for the life of the
	 * instance.
	 */
	private int realNameRetryCount;

	/**
	 * Set by registerSecretary; notifyMessageCount forwards counts only after it is set.
	 */
	private boolean secretaryRegistered = false;

	private String getStoredPackageName() {
		return packageName;
	}

	/**
	 * Created on the first init result of 0 and reused on later ones.
	 */
	private Thread shutdownHook = null;

	/**
	 * Handles the two package actions registered in registerNetworkReceiver. A broadcast about any
	 * other package returns at once.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Uri uri = intent.getData();
			// The package comes from the data URI's scheme-specific part, so an intent without
			// data gives null, which fails the package check below.
			String packageName = uri != null ? uri.getSchemeSpecificPart() : null;
			LOG.i(StringDecryptor.decode(new byte[]{}, 51), XorStringDecoder.decode(new byte[]{}, 238) + action
					+ StringDecryptor.decode(new byte[]{}, 91) + packageName);
			if(!StringDecryptor.decode(new byte[]{}, 108).equals(packageName)) {
				return;
			}
			// Both actions remove any pending refresh before posting a new one 500 ms later, so a
			// burst of broadcasts leads to a single refresh.
			if(StringDecryptor.decode(new byte[]{}, 8).equals(action)) {
				getMainHandler(UnionSdk.this).removeCallbacks(getRefreshRunnable(UnionSdk.this));
				getMainHandler(UnionSdk.this).postDelayed(getRefreshRunnable(UnionSdk.this), 500);
			} else if(XorStringDecoder.decode(new byte[]{}, 6).equals(action)) {
				getMainHandler(UnionSdk.this).removeCallbacks(getRefreshRunnable(UnionSdk.this));
				getMainHandler(UnionSdk.this).postDelayed(getRefreshRunnable(UnionSdk.this), 500);
			}
		}
	};

	/**
	 * Restarts the session and clears the pay launcher's launch flags; posted by networkReceiver.
	 */
	private Runnable refreshRunnable = new Runnable() {
		
		@Override
		public void run() {
			getStateManager(UnionSdk.this).start();
			if (getSecretaryManager(UnionSdk.this) != null) {
				getSecretaryManager(UnionSdk.this).resetLaunchFlags();
			}
		}
	};

	/**
	 * Registers networkReceiver on the application context. Adding a data scheme means the filter
	 * only matches intents that carry a URI with that scheme.
	 */
	private void registerNetworkReceiver() {
		final IntentFilter filter = new IntentFilter();
		filter.addAction("");
		filter.addAction("");
		filter.addDataScheme(StringDecryptor.decode(new byte[]{}, 26));
		context.registerReceiver(networkReceiver, filter);
	}

	/**
	 * Sends the missed-order registration, builds the MissOrderManager around the stored handler
	 * and marks the instance initialized. It is called directly when ready, or replayed from
	 * onInitResult.
	 */
	private void sendMissOrderRegistration() {
		final MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
		CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
		// missOrderEventHandler must already be set, because the manager is built around it here.
		orderHelper = new MissOrderManager(context, missOrderEventHandler);
		initialized = true;
	}

	/**
	 * Sent only from setSecretaryHandler after the readiness and ability checks; the flag then
	 * lets notifyMessageCount forward counts.
	 */
	private void registerSecretary() {
		final RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
		CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
		secretaryRegistered = true;
	}

	/**
	 * Hooks StateNotifier state changes and configuration changes. init2 calls it once, after
	 * gameFeatureManager exists, because the listener uses it.
	 */
	private void registerStateListeners() {
		StateNotifier.getInstance().addListener(new ActivityStateListener() {

			@Override
			public void onStateChanged(int state) {
				// States 4 to 7 drive the assist view and the game features; any other state is
				// ignored.
				switch (state) {
				// For app types 0 and 1, an active GameFeatureManager is deactivated first. The
				// assist view is then shown, and type 0 resumes the features.
				case 4:
					if ((getAppType2(UnionSdk.this) == 0 || getAppType2(UnionSdk.this) == 1)
							&& getGameFeatureManager(UnionSdk.this).isActive()) {
						getGameFeatureManager(UnionSdk.this).deactivate();
					}
					showAssistViewFor(UnionSdk.this, XorStringDecoder.decode(new byte[]{}, 56));
					if (getAppType2(UnionSdk.this) == 0) {
						getGameFeatureManager(UnionSdk.this).resume();
					}
					break;
				case 5:
					// The hide command carries a 200 ms delay; hideAssistViewIfNeeded sends
					// nothing if the state is 4.
					hideAssistViewAfter(UnionSdk.this, 200L, StringDecryptor.decode(new byte[]{}, 252));
					if (getAppType2(UnionSdk.this) == 0) {
						getGameFeatureManager(UnionSdk.this).pause();
					}
					break;
				case 6:
					// Waits 200 ms and acts only if the state is still 6. A quick change to
					// another state therefore cancels both the logout request and the feature
					// activation.
					getMainHandler(UnionSdk.this).postDelayed(new Runnable() {
						
						@Override
						public void run() {
							if(StateNotifier.getInstance().getState() == 6) {
								requestLogoutWithCode(20001);
								if((getAppType2(UnionSdk.this) == 0 
										|| getAppType2(UnionSdk.this) == 1)
										&& !getGameFeatureManager(UnionSdk.this).isActive()) {
									getGameFeatureManager(UnionSdk.this).activate();
								}
							}
						}
					}, 200);

					break;
				case 7:
					// Hides with no delay, and pauses the features for app type 0.
					hideAssistViewAfter(UnionSdk.this, 0L, XorStringDecoder.decode(new byte[]{}, 248));
					if (getAppType2(UnionSdk.this) == 0) {
						getGameFeatureManager(UnionSdk.this).pause();
					}
					break;
				}
			}
		});
		context.registerComponentCallbacks(new ComponentCallbacks() {
			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				// Forwards the configuration change to the server only when the readiness check
				// passes; the false argument suppresses the toast.
				if (checkSdkState(UnionSdk.this, false)) {
					ConfigurationChangedCommand cmd = new ConfigurationChangedCommand();
					CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
				}
			}
			@Override
			public void onLowMemory() {
			}
		});
	}

	/**
	 * Fails every waiting pay callback with -100 and empties the map, then may retry the assist
	 * view. The retry needs a PluginServiceManager session whose server is not below 620, a
	 * current activity, and fewer than 5 earlier retries. Once the cap is reached, later calls
	 * only fail callbacks. Any exception is logged and not rethrown.
	 */
	public void retryPendingCallbacks() {
		final boolean hasActivity = StateNotifier.getInstance().getCurrentActivity() != null;
		LOG.i(XorStringDecoder.decode(new byte[]{}, 205), XorStringDecoder.decode(new byte[]{}, 14) + hasActivity);
		try {
			for (String key : payCallbacks.keySet()) {
				VivoPayCallback callback = payCallbacks.get(key);
				// Each result is built only from the map key, used as its transaction number.
				notifyPayResult(-100, new OrderResultInfo.Builder().transNo(key).build(), callback);
			}
			payCallbacks.clear();
			final PluginConnectionBase boundService = stateManager.getSession();
			if(boundService instanceof PluginServiceManager && hasActivity
					&& !((PluginServiceManager)boundService).isServerBelow620()) {
				// at most 5 retries
				if(realNameRetryCount < 5) {
					realNameRetryCount ++;
					LOG.d(XorStringDecoder.decode(new byte[]{}, 94), StringDecryptor.decode(new byte[]{}, 87));
					showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 143));
				}
			}
		} catch (final Exception e) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 1), XorStringDecoder.decode(new byte[]{}, 110) + e);
		}
	}

	/**
	 * Static setters and getters like this one let the anonymous runnables reach private state;
	 * each setter returns the value it stored.
	 */
	public static Activity setActivity(UnionSdk unionSdk, Activity pendingActivity) {
		unionSdk.pendingActivity = pendingActivity;
		return pendingActivity;
	}

	public static VivoPayInfo setPayInfo(UnionSdk unionSdk, VivoPayInfo payInfo) {
		unionSdk.payInfo = payInfo;
		return payInfo;
	}

	public static VivoPayCallback setPayCallback(UnionSdk unionSdk, VivoPayCallback payCallback) {
		unionSdk.payCallback = payCallback;
		return payCallback;
	}

	public static int setPendingAction(UnionSdk unionSdk, int pendingAction) {
		unionSdk.pendingAction = pendingAction;
		return pendingAction;
	}

	/**
	 * Drops the pay callback under the key after its result has been delivered; a missing key has
	 * no effect.
	 */
	private void removePayCallback(String key) {
		LOG.d(XorStringDecoder.decode(new byte[]{}, 95), XorStringDecoder.decode(new byte[]{}, 153) + key);
		payCallbacks.remove(key);
	}

	/**
	 * Picks a community entry from the client version and whether this package has a cached
	 * account. With an account and version 1540 or more, an indirect FORUM command is sent. With
	 * an account and 600 to 1539, a scheme URL with the package name put in is opened. Without an
	 * account and 1500 or more, jump type 2 opens. Every other case, such as 1200 without an
	 * account or 500 with one, opens a client activity with type 26.
	 */
	private void jumpToCommunity() {
		int version = Helpers.getAppVersionCode(context, StringDecryptor.decode(new byte[]{}, 163));
		boolean hasAccount = AccountCache.getInstance().findAccount(packageName) != null;
		if (hasAccount && version >= 600) {
			if (version >= 1540) {
				JumpIndirectCommand cmd = new JumpIndirectCommand();
				cmd.setParams(VivoConstants.JumpType.FORUM);
				CommandClient.getInstance().sendCommandToServer(packageName, cmd);
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
                params.put(XorStringDecoder.decode(new byte[]{}, 179), StringDecryptor.decode(new byte[]{}, 219));
                params.put(StringDecryptor.decode(new byte[]{}, 4), StringDecryptor.decode(new byte[]{}, 131));
                String schemeUrl = XorStringDecoder.decode(new byte[]{}, 99)
                        .replace(XorStringDecoder.decode(new byte[]{}, 221), packageName);
                JumpUtils.jumpTo(getCurrentActivity(), schemeUrl, packageName, params);
			}
		} else if (!hasAccount && version >= 1500) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(XorStringDecoder.decode(new byte[]{}, 7), String.valueOf(true));
			JumpUtils.jumpTo(getCurrentActivity(), 2, packageName, params);
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(StringDecryptor.decode(new byte[]{}, 144), String.valueOf(26));
			params.put(XorStringDecoder.decode(new byte[]{}, 12), String.valueOf(true));
			JumpUtils.jumpToClientActivity(getCurrentActivity(), XorStringDecoder.decode(new byte[]{}, 51), context.getPackageName(), params);
		}
	}

	/**
	 * Needs a CP agreement number and answers -1 through the callback without one. It then marks
	 * the info as withhold, so payOrder sends jump type 45, after payOrderDirect has also checked
	 * the CP order number.
	 */
	public void withholdPay(Activity activity, VivoPayInfo payInfo, VivoPayCallback payCallback) {
	    if (payInfo == null || TextUtils.isEmpty(payInfo.getCpAgreementNo())) {
	        notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), payCallback);
	        return;
	    }
	    payInfo.setWithHoldPay(true);
        payOrderDirect(activity, payInfo, payCallback);
    }

	/**
	 * Handles the init result. When SdkInitializer is disabled, only the report level is recorded.
	 * Otherwise only 0 does work: it connects the command client, announces launch and reconnect,
	 * restores a cached login, starts features and the shutdown hook, and replays the deferred
	 * call.
	 */
	public void onInitResult(int callbackMessage) {
		LOG.i(StringDecryptor.decode(new byte[]{}, 26), StringDecryptor.decode(new byte[]{}, 46) + callbackMessage
				+ XorStringDecoder.decode(new byte[]{}, 43) + this.stateManager.getSession()
				+ StringDecryptor.decode(new byte[]{}, 177) + getAppTypeFor(context, context.getPackageName())
				+ XorStringDecoder.decode(new byte[]{}, 120) + "4771" + StringDecryptor.decode(new byte[]{}, 208)
				+ XorStringDecoder.decode(new byte[]{}, 102)
				+ XorStringDecoder.decode(new byte[]{}, 170) + context.getPackageName());

		if(!SdkInitializer.getInstance().isEnabled()) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 33), XorStringDecoder.decode(new byte[]{}, 243));
			SdkInitializer.getInstance().setReportLevel(callbackMessage);
			return;
		}
		switch (callbackMessage) {
		case 0:
			// A null context means clearContext ran or init2 never did, so nothing can be sent.
			if(context == null) {
			    return;
			}
			AccountCache.getInstance().init(context);
			CommandClient.getInstance().init(context);
			// Points the command client at the current session before any command below goes out.
			CommandClient.getInstance().onInvokerChanged(stateManager.getSession());

            ClientLaunchCommand launchCommand = new ClientLaunchCommand();
            launchCommand.setParams(ChannelInfoManager.getInstance().getChannelParams(), Helpers.formatPackageVersion(context));
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), launchCommand);
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), new ClientReconnectRemoteCommand());

			// Restores a cached login for this package. When the record has an account id, the
			// parent account looked up by its parent name is attached as well.
			AccountRecord currentRecord = AccountCache.getInstance().findAccount(context.getPackageName());
			if(currentRecord != null) {
				LOG.d(XorStringDecoder.decode(new byte[]{}, 45), XorStringDecoder.decode(new byte[]{}, 163) + currentRecord.getOpenId());
				RestoreLoginStateCommand cmd = new RestoreLoginStateCommand();
				cmd.setCommandPrams(currentRecord);
				if(currentRecord.hasAccountId()) {
					AccountRecord fullAccount = AccountCache.getInstance().getAccount(currentRecord.getParentName());
					if(fullAccount != null) {
						LOG.d(StringDecryptor.decode(new byte[]{}, 87), StringDecryptor.decode(new byte[]{}, 32) + fullAccount.getOpenId());
						cmd.addParentParam(fullAccount);
					}
				}
				CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
			}
            secretaryManager.resumePendingPay();
			ReportHelper2.clearCookies(context);
            // Game features start only for app types 0 and 1.
            final int appType = this.appType;
            if (appType == 0
                    || appType == 1) {
            	gameFeatureManager.init();
            }
			// hides the assist view when the process shuts down
			if (shutdownHook == null) {
				shutdownHook = ThreadUtils.sThreadFactory.newThread(new Runnable() {

					@Override
					public void run() {
						LOG.i(XorStringDecoder.decode(new byte[]{}, 49), StringDecryptor.decode(new byte[]{}, 134));

						hideAssistViewAt(UnionSdk.this, UnionSdk.getPackageName(UnionSdk.this), 0, XorStringDecoder.decode(new byte[]{}, 249));
					}
				});
			}
			// Runtime.addShutdownHook throws IllegalArgumentException when the same thread is
			// already registered. A repeated init result of 0 therefore lands in this catch, and
			// the hook stays registered once.
			try {
				Runtime.getRuntime().addShutdownHook(shutdownHook);
			} catch (Exception e) {
				LOG.e(XorStringDecoder.decode(new byte[]{}, 166),
						XorStringDecoder.decode(new byte[]{}, 221), e);
			}

			showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 16));

			// Replays at most one deferred call. Each branch first dismisses the dialog shown at
			// deferral, except the missed-order branch, whose deferral shows none.
			if (pendingAction == PENDING_ACTION_ACCOUNT_CENTER) {
				dismissProgressDialog(pendingActivity);
				if (pendingActivity != null) {
					openAccountCenter(pendingActivity);
				}
			} else if (pendingAction == PENDING_ACTION_PAY) {
				dismissProgressDialog(pendingActivity);
				// The pay and sign-pay replays clear their saved activity, info and callback after
				// the call.
				if (pendingActivity != null && payInfo != null && payCallback != null) {
					payOrder(pendingActivity, payInfo, payCallback);
					pendingActivity = null;
					payInfo = null;
					payCallback = null;
				}
			} else if (pendingAction == PENDING_ACTION_PAY_WITH_TYPE) {
				dismissProgressDialog(pendingActivity);
				if (pendingActivity != null && payInfo != null
						&& payCallback != null) {
					payOrderWithType(pendingActivity, payInfo, payCallback,
							payMethod);
				}
			} else if (pendingAction == PENDING_ACTION_RECHARGE) {
				dismissProgressDialog(pendingActivity);
				if (pendingActivity != null && rechargeInfo != null
						&& payCallback != null) {
					recharge(pendingActivity, rechargeInfo, payCallback);
				}
			} else if (pendingAction == PENDING_ACTION_REGISTER_LOGIN) {
				dismissProgressDialog(pendingActivity);
				if (pendingActivity != null && pendingAppId != null) {
					registerLogin(pendingActivity, pendingAppId, pendingCpId,
							pendingExtra1, pendingExtra2);
				}
			} else if (pendingAction == PENDING_ACTION_SIGN_PAY) {
                dismissProgressDialog(pendingActivity);
                if (pendingActivity != null && signPayInfo != null && signPayCallback != null) {
                	signPay(pendingActivity, signPayInfo, signPayCallback);
                    pendingActivity = null;
                    signPayInfo = null;
                    signPayCallback = null;
                }
			} else if (pendingAction == PENDING_ACTION_MISSORDER_HANDLER) {
				sendMissOrderRegistration();
			}
			break;
		}
	}

    /**
     * Posts a missed-order query to the main thread and reports an event. It does nothing until
     * the missed-order registration has set initialized, and it throws if the order manager is
     * still missing.
     */
    public void requestLogout(String accountName) {
        if (!initialized) {
            LOG.e(XorStringDecoder.decode(new byte[]{}, 233), StringDecryptor.decode(new byte[]{}, 132));
            return;
        }
        if (orderHelper == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 69));
        }
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                orderHelper.queryMissOrders();
            }
        });
        ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 147));
    }

	/**
	 * Asks the server to log out with a reason code: 20000 comes from exit confirm, 20001 from
	 * state 6 and 20002 from notifyAccountUpdate. App types 0 and 2 only reset the launch flags.
	 */
	public void requestLogoutWithCode(int reasonCode) {
	    if (appType == 0
	            || appType == 2) {
            if (secretaryManager != null) {
                secretaryManager.resetLaunchFlags();
            }
	        return;
	    }
	    if(context == null) {
	        return;
	    }
		boolean hasAccount = AccountCache.getInstance().findAccount(context.getPackageName()) != null;
		LOG.i(StringDecryptor.decode(new byte[]{}, 192), XorStringDecoder.decode(new byte[]{}, 237) + reasonCode
				+ XorStringDecoder.decode(new byte[]{}, 182) + hasAccount);

		// Skipped when the client version is below 1500 and no account is cached; for example,
		// version 1400 with a cached account still sends the command.
		if(1500 > Helpers.getAppVersionCode(context, XorStringDecoder.decode(new byte[]{}, 186))
				&& !hasAccount) {
			return;
		}
		ClientRequestLogoutCommand logoutCmd = new ClientRequestLogoutCommand();
		logoutCmd.setCommandParams(reasonCode);
		CommandClient.getInstance().sendCommandToServer(context.getPackageName(), logoutCmd);
	}

	public PluginConnectionBase getCurrentState() {
		return stateManager == null ? null : stateManager.getSession();
	}

	public Activity getCurrentActivity() {
		return StateNotifier.getInstance().getCurrentActivity();
	}

	/**
	 * Restarts the session unless it is already in state 0, the state that ensureSdkReady treats
	 * as ready. Does nothing before init2.
	 */
	public void refreshSessionState() {
		if(stateManager != null) {
			if (stateManager.getState() == 0) {
				LOG.d(StringDecryptor.decode(new byte[]{}, 7), XorStringDecoder.decode(new byte[]{}, 39));
				return;
			}
			stateManager.start();
		}
	}

	public boolean isSelfCheck() {
	    return selfCheck;
	}

	/**
	 * Sends the secretary view command on the main thread, only when ready (no toast) and when the
	 * pay launcher reports the withhold ability.
	 */
	public void showSecretaryView() {
		postToMainThread(new Runnable() {
			@Override
			public void run() {
				if (!checkSdkState(UnionSdk.this, false)) {
					return;
				}
				if (!getSecretaryManager(UnionSdk.this).hasWithholdAbility()) {
				    return;
				}
			    final ShowSecretaryCommand cmd = new ShowSecretaryCommand();
				CommandClient.getInstance().sendCommandToServer(
				        getPackageName(UnionSdk.this), cmd);
			}
		});
	}

	public void notifyAccountUpdate() {
		requestLogoutWithCode(20002);
	}

	/**
	 * Only asks for the assist view again, subject to the account, version and state checks in
	 * showAssistViewIfNeeded.
	 */
	public void getSignPayCallbacks() {
	    showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 245));
	}

	public void getPayCallbacks() {
		showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 111));
	}

	public static VivoExitCallback setExitCallback(UnionSdk unionSdk, VivoExitCallback callback) {
		unionSdk.exitCallback = callback;
		return callback;
	}

	public static void logPayInfoOf(UnionSdk unionSdk, VivoPayInfo payInfo) {
		unionSdk.logPayInfo(payInfo);
	}

	public static void dismissProgress(UnionSdk unionSdk, Activity activity) {
		unionSdk.dismissProgressDialog(activity);
	}

	public static void showProgress(UnionSdk unionSdk, Activity activity) {
		unionSdk.showProgressDialog(activity);
	}

	public static void triggerRealNameHint(UnionSdk unionSdk) {
		unionSdk.showRealNameHint();
	}

	public static HashSet setAccountCallbacks(UnionSdk unionSdk, HashSet accountCallbacks) {
		unionSdk.accountCallbacks = accountCallbacks;
		return accountCallbacks;
	}

	/**
	 * Rejects a missing pay info or an empty CP order number with -1. Otherwise it marks the info
	 * as pushed by the SDK and hands it to payOrder.
	 */
	public void payOrderDirect(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
			notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo), callback);
			return;
		}
		payInfo.setPushBySdk(true);
		payOrder(activity, payInfo, callback);
	}

	public static VivoCommunityCallback setCommunityCallback(UnionSdk unionSdk, VivoCommunityCallback communityCallback) {
		unionSdk.communityCallback = communityCallback;
		return communityCallback;
	}

	/**
	 * Sends the cool-light level on the main thread when ready and when the pay launcher reports
	 * the pay ability; otherwise it logs a warning and stops.
	 */
	public void showCoolLight(final int mode) {
	    postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReady(UnionSdk.this)) {
                    return;
                }
                if (!getSecretaryManager(UnionSdk.this).hasPayAbility()) {
                    LOG.w(XorStringDecoder.decode(new byte[]{}, 129), StringDecryptor.decode(new byte[]{}, 186));
                    return;
                }
                final ShowCoolLightCommand cmd = new ShowCoolLightCommand();
                cmd.setLevel(mode);
                CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
            }
        });
	}

	/**
	 * Opens account center jump type 2 when ready and the pay launcher allows it. The params carry
	 * the stored app id and an extra flag when the channel check returns true. When not ready, it
	 * defers as PENDING_ACTION_ACCOUNT_CENTER with a progress dialog.
	 */
	public void openAccountCenter(final Activity activity) {
		if (activity == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					ChannelInfoManager.getInstance().fetchChannelParams();
					// Clears any older deferred call, because this one runs now.
					setPendingAction(UnionSdk.this, -1);
					if (getSecretaryManager(UnionSdk.this).tryLaunchPay(activity,
							getAppType2(UnionSdk.this))) {
						HashMap<String, String> params = new HashMap<String, String>();
						params.put(XorStringDecoder.decode(new byte[]{}, 171), String.valueOf(false));
						AccountStore store = AccountStore.getInstance(getContext(UnionSdk.this));
						String appId = store.getAppId();
						params.put(XorStringDecoder.decode(new byte[]{}, 183), appId);
						ChannelPrefs channelPrefs = ChannelPrefs.getInstance(activity);
						boolean disable = channelPrefs.isChannelEnabled(activity.getPackageName(), false);
						if (disable) {
							LOG.i(StringDecryptor.decode(new byte[]{}, 163), XorStringDecoder.decode(new byte[]{}, 227));
							params.put(XorStringDecoder.decode(new byte[]{}, 174), String.valueOf(true));
						}
						String event = StringDecryptor.decode(new byte[]{}, 168);
						ReportHelper2.reportEvent(getContext(UnionSdk.this), event, StringDecryptor.decode(new byte[]{}, 156));
						JumpCommand cmd = new JumpCommand(activity, 2, params);
						CommandClient.getInstance().sendCommandToServer(
								activity.getPackageName(), cmd);
					}
				} else {
					setPendingAction(UnionSdk.this, UnionSdk.PENDING_ACTION_ACCOUNT_CENTER);
					setActivity(UnionSdk.this, activity);
					showProgress(UnionSdk.this, activity);
					LOG.i(XorStringDecoder.decode(new byte[]{}, 155),
							XorStringDecoder.decode(new byte[]{}, 227));
				}
			}
		});
	}

	/**
	 * Forwards the count only after registerSecretary has run; before that it logs and drops the
	 * count.
	 */
	public void notifyMessageCount(int count) {
	    if (!secretaryRegistered) {
	        LOG.e(XorStringDecoder.decode(new byte[]{}, 195), XorStringDecoder.decode(new byte[]{}, 244));
	        return;
	    }
		secretaryHandler.onMessageCountChanged(count);
	}

	public static Map buildPayParamsOf(UnionSdk unionSdk, VivoPayInfo payInfo) {
		return unionSdk.buildPayParams(payInfo);
	}

	public void payOrderDirectNoCheck(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
		payOrderDirect(activity, payInfo, callback);
	}

	/**
	 * Runs when the client confirms exit. The logout request with 20000 goes out before the game's
	 * confirm callback. The callback is then cleared, so a second confirm does nothing, and the
	 * launch flags are reset in every case.
	 */
	public void handleExitConfirm(String extra) {
		LOG.d(StringDecryptor.decode(new byte[]{}, 49), StringDecryptor.decode(new byte[]{}, 53) + extra);
		if (exitCallback != null) {
			requestLogoutWithCode(20000);
			exitCallback.onExitConfirm();
			exitCallback = null;
		}
		if (secretaryManager != null) {
		    secretaryManager.resetLaunchFlags();
		}
	}

	/**
	 * Same checks as payOrderDirect, then hands off to payOrderWithType with the chosen pay type.
	 */
	public void payWithPayType(Activity activity, VivoPayInfo payInfo,
			VivoPayCallback callback, int payType) {
		if (payInfo == null || TextUtils.isEmpty(payInfo.getCpOrderNo())) {
			notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(payInfo),
					callback);
			return;
		}
		payInfo.setPushBySdk(true);
		payOrderWithType(activity, payInfo, callback, payType);
	}

	public static int setPayMethod(UnionSdk unionSdk, int payMethod) {
		unionSdk.payMethod = payMethod;
		return payMethod;
	}

	/**
	 * Fills account fields on the pay info before turning it into a map. App type 1 copies the
	 * login name, open id and token from the cached account and also sets the extra open-id entry.
	 * App type 2 copies extUid into uid. Other types only log. The extra entry is therefore null
	 * unless type 1 found a record.
	 */
	private Map<String, String> buildPayParams(VivoPayInfo payInfo) {
		String openId = null;
		if (appType == 1) {
			AccountRecord record = AccountCache.getInstance().findAccount(
					packageName);
			if (record != null) {
				openId = record.getOpenId();
				payInfo.setUid(record.getLoginName());
				payInfo.setExtUid(record.getOpenId());
				payInfo.setToken(record.getUserToken());
			}
		} else if (appType == 2) {
			payInfo.setUid(payInfo.getExtUid());
		} else {
			LOG.e(XorStringDecoder.decode(new byte[]{}, 225),
			          XorStringDecoder.decode(new byte[]{}, 199));
		}
		Map<String, String> params = payInfo.toMapParams();
		params.put(XorStringDecoder.decode(new byte[]{}, 229), openId);
		return params;
	}

    /**
     * Results 0 and 1 reach account callbacks as a logout whose reason is the result. Any other
     * result only resets the launch flags. The assist view is hidden with no delay in every case.
     */
    public void onSignAgreementResult(int result) {
        LOG.i(XorStringDecoder.decode(new byte[]{}, 89), XorStringDecoder.decode(new byte[]{}, 20) + result);
        switch (result) {
        case 0:
        case 1:
            notifyLoginResult(2, null, result);
            break;
        default:
            if (secretaryManager != null) {
                secretaryManager.resetLaunchFlags();
            }
            break;
        }
        hideAssistViewWithDelay(context.getPackageName(), 0, StringDecryptor.decode(new byte[]{}, 28));
    }

    public static SignPayInfo setSignPayInfo(UnionSdk unionSdk, SignPayInfo signPayInfo) {
        unionSdk.signPayInfo = signPayInfo;
        return signPayInfo;
    }

    public static SignPayResultCallback setSignPayCallback(UnionSdk unionSdk, SignPayResultCallback signPayCallback) {
        unionSdk.signPayCallback = signPayCallback;
        return signPayCallback;
    }

	/**
	 * Delivers a sign-pay result to the callback stored under the agreement number and removes it,
	 * so it fires once. The status is result parsed as an integer, and stays -100 when result is
	 * empty or not a number: "0" gives 0 and "x" gives -100. An empty agreement number returns
	 * before any lookup.
	 */
	public void handleSignPayCallback(String result, String extra, String agreementNumber) {
		LOG.d(XorStringDecoder.decode(new byte[]{}, 40), StringDecryptor.decode(new byte[]{}, 178) + result
				+ StringDecryptor.decode(new byte[]{}, 242) + extra
				+ StringDecryptor.decode(new byte[]{}, 107) + agreementNumber);
		if (TextUtils.isEmpty(agreementNumber)) {
			return;
		}
		int status = -100;
		try {
		    if (!TextUtils.isEmpty(result)) {
		        status = Integer.valueOf(result);
		    }
		} catch (NumberFormatException e) {
		    String message = e.toString();
		    LOG.i(XorStringDecoder.decode(new byte[]{}, 95), message);
		}

		SignPayResultCallback callback = signPayCallbacks.remove(agreementNumber);
		if (callback != null) {
			callback.onSignPayResult(status, extra);
		}
	}

	public static VivoRechargeInfo setRechargeInfo(UnionSdk unionSdk, VivoRechargeInfo rechargeInfo) {
		unionSdk.rechargeInfo = rechargeInfo;
		return rechargeInfo;
	}

	public String getCurrentAccountId() {
		return ChannelPrefs.getInstance(context).getStoredId();
	}

	public static void hideAssistViewAt(UnionSdk unionSdk, String packageName, long delay, String activityName) {
		unionSdk.hideAssistViewWithDelay(packageName, delay, activityName);
	}

	/**
	 * One-shot: the callback set by queryVibrateStatus gets the status and is cleared, so later
	 * statuses are dropped.
	 */
	public void onVibrateStatus(final int status) {
		if (vibrateStatusCallback != null) {
            vibrateStatusCallback.onReceivedVibrateStatus(status);
            vibrateStatusCallback = null;
        }
	}

	public static void showAssistViewFor(UnionSdk unionSdk, String activityName) {
		unionSdk.showAssistViewIfNeeded(activityName);
	}

	public static void hideAssistViewAfter(UnionSdk unionSdk, long delay, String activityName) {
		unionSdk.hideAssistViewIfNeeded(delay, activityName);
	}

	/**
	 * The flag controls whether a not-ready state shows a toast; see ensureSdkReady for the states
	 * and exceptions.
	 */
	public static boolean checkSdkState(UnionSdk unionSdk, boolean showToast) {
		return unionSdk.ensureSdkReady(showToast);
	}

	public void clearMessageCallback() {
		messageCallback = null;
	}

	public static VivoRealNameInfoCallback setRealNameCallback(UnionSdk unionSdk, VivoRealNameInfoCallback realNameInfoCallback) {
		unionSdk.realNameInfoCallback = realNameInfoCallback;
		return realNameInfoCallback;
	}

	public static VibrateStatusCallback setVibrateCallback(UnionSdk unionSdk, VibrateStatusCallback vibrateStatusCallback) {
		unionSdk.vibrateStatusCallback = vibrateStatusCallback;
		return vibrateStatusCallback;
	}

	public static Runnable getRefreshRunnable(UnionSdk unionSdk) {
		return unionSdk.refreshRunnable;
	}

	public static Handler getMainHandler(UnionSdk unionSdk) {
		return unionSdk.handler;
	}

	public static LoginController getStateManager(UnionSdk unionSdk) {
		return unionSdk.stateManager;
	}

	public static GameFeatureManager getGameFeatureManager(UnionSdk unionSdk) {
		return unionSdk.gameFeatureManager;
	}

	public static int getAppType2(UnionSdk unionSdk) {
		return unionSdk.appType;
	}

	public static PayLauncher getSecretaryManager(UnionSdk unionSdk) {
	    return unionSdk.secretaryManager;
	}

	public static Context getContext(UnionSdk unionSdk) {
		return unionSdk.context;
	}

	public static VivoRealNameInfoCallback getRealNameCallback(UnionSdk unionSdk) {
		return unionSdk.realNameInfoCallback;
	}

	public static HashMap getPayCallbackMap(UnionSdk unionSdk) {
		return unionSdk.payCallbacks;
	}

	public static HashSet getAccountCallbacks(UnionSdk unionSdk) {
		return unionSdk.accountCallbacks;
	}

	public static VivoCommunityCallback getCommunityCallback(UnionSdk unionSdk) {
		return unionSdk.communityCallback;
	}

	public static Map getVivoCallbacks(UnionSdk unionSdk) {
		return unionSdk.vivoCallbacks;
	}

	public static HashMap getSignPayCallbackMap(UnionSdk unionSdk) {
		return unionSdk.signPayCallbacks;
	}

	public static MissOrderManager getOrderHelper(UnionSdk unionSdk) {
		return unionSdk.orderHelper;
	}

	public static VivoExitCallback getExitCallback(UnionSdk unionSdk) {
		return unionSdk.exitCallback;
	}

	public static String getPackageName(UnionSdk unionSdk) {
		return unionSdk.packageName;
	}

	/**
	 * Readiness check that shows a toast when not ready; used by most public calls.
	 */
	public static boolean isSdkReady(UnionSdk unionSdk) {
		return unionSdk.checkSdkReady();
	}

	private boolean checkSdkReady() {
		return ensureSdkReady(true);
	}

	/**
	 * Passes an order response to the missed-order manager; ignored until
	 * sendMissOrderRegistration has built it.
	 */
	public void sendOrderEvent(String orderEvent) {
		if (orderHelper != null) {
			orderHelper.handleOrderResponse(orderEvent);
		}
	}

	/**
	 * Sets up the instance once; a second call while a context is stored only logs. Fields are
	 * built in dependency order: the handler before anything posts, gameFeatureManager before the
	 * state listener uses it, and stateManager before ensureSdkReady reads it. The session starts
	 * here only when SdkInitializer is enabled.
	 */
	public void init2(Context context, String sdkKey, boolean isLog, VivoConfigInfo configInfo) {
		if(this.context != null) {
			LOG.w(XorStringDecoder.decode(new byte[]{}, 124), XorStringDecoder.decode(new byte[]{}, 191));
			return;
		}
		// Keeps the application context, so the singleton holds no activity from the caller.
		this.context = context.getApplicationContext();
		this.ready = true;
        SdkConfigManager.getInstance().init(context, sdkKey, configInfo);
		this.selfCheck = configInfo.isSelfCheck();
		this.appType = configInfo.getAppType();
        packageName = this.context.getPackageName();
        LOG.i(StringDecryptor.decode(new byte[]{}, 88), StringDecryptor.decode(new byte[]{}, 91) + packageName);
		handler = new Handler(this.context.getMainLooper());
		gameFeatureManager = new GameFeatureManager(this.context, appType);
        registerNetworkReceiver();
		secretaryManager = new PayLauncher(this.context);
		stateManager = new LoginController(this.context, sdkKey, appType);
		if (SdkInitializer.getInstance().isEnabled()) {
		    stateManager.start();
		}
		registerStateListeners();
	}

	/**
	 * One-shot: the game's cancel callback runs and is cleared. Unlike confirm, no logout is
	 * requested.
	 */
	public void handleExitCancel(String extra) {
		LOG.d(StringDecryptor.decode(new byte[]{}, 133), StringDecryptor.decode(new byte[]{}, 185) + extra);
		if (exitCallback != null) {
			exitCallback.onExitCancel();
			exitCallback = null;
		}
	}

	private void logPayInfo(VivoPayInfo payInfo) {
		LOG.d(XorStringDecoder.decode(new byte[]{}, 136), StringDecryptor.decode(new byte[]{}, 6) + payInfo);
	}

	/**
	 * Forwards the enable result to the secretary handler when one has been set.
	 */
	public void onSecretaryEnable(boolean result, int errorCode) {
		if (null != secretaryHandler) {
			secretaryHandler.onSecretaryEnable(result, errorCode);
		}
	}

	public void onSecretaryMessage(String message) {
	}

	/**
	 * Shows a non-cancelable progress dialog on a live activity, replacing any earlier one. After
	 * 3000 ms it is dismissed, and if the session is still not in state 0 a short toast follows.
	 */
	private void showProgressDialog(final Activity activity) {
		if (activity == null) {
			return;
		}
		if (activity.isFinishing()) {
			return;
		}
		dismissProgressDialog(activity);
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(ServerUrls.getString(StringDecryptor.decode(new byte[]{}, 143)));
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		handler.postDelayed(new Runnable() {
			public void run() {
				dismissProgress(UnionSdk.this, activity);
				if (getStateManager(UnionSdk.this) != null
						&& getStateManager(UnionSdk.this).getState() != 0) {
					Toast.makeText(
							getContext(UnionSdk.this),
							ServerUrls.getString(XorStringDecoder.decode(new byte[]{}, 52)),
							0).show();
				}
			}
		}, 3000);
	}

    /**
     * Sends the vibrate effect on the main thread when ready and when the pay launcher reports the
     * order ability.
     */
    public void sendGameVibrate(final int effectId) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReady(UnionSdk.this)) {
                    return;
                }
                if (!getSecretaryManager(UnionSdk.this).hasOrderAbility()) {
                    LOG.w(XorStringDecoder.decode(new byte[]{}, 171), XorStringDecoder.decode(new byte[]{}, 115));
                    return;
                }
                final GameVibrateCommand cmd = new GameVibrateCommand();
                cmd.setEffectID(effectId);
                CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
            }
        });
    }

    /**
     * Sends the cancel on the same conditions as sendGameVibrate.
     */
    public void cancelVibrate() {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isSdkReady(UnionSdk.this)) {
                    return;
                }
                if (!getSecretaryManager(UnionSdk.this).hasOrderAbility()) {
                    LOG.w(XorStringDecoder.decode(new byte[]{}, 65), XorStringDecoder.decode(new byte[]{}, 249));
                    return;
                }
                final CancelVibrateCommand cmd = new CancelVibrateCommand();
                CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
            }
        });
    }

	/**
	 * Delivers a plugin result code to the listener stored by bindCommandPlugin; dropped when none
	 * is stored.
	 */
	public void notifyPluginMessage(int code) {
		if (messageCallback != null) {
			messageCallback.onResult(code);
		}
	}

	/**
	 * Registers the missed-order handler. An unsupported pay version reports an event, clears
	 * initialized and returns. A missing context or handler throws. When ready, it registers now;
	 * otherwise it defers as PENDING_ACTION_MISSORDER_HANDLER, and onInitResult registers later.
	 */
	public void setMissOrderHandler(Context context, MissOrderEventHandler missOrderHandler) {
	    if (!secretaryManager.supportsPayVersion(context)) {
	        ReportHelper2.reportEvent(this.context, StringDecryptor.decode(new byte[]{}, 222));
	        initialized = false;
	        LOG.e(StringDecryptor.decode(new byte[]{}, 217), XorStringDecoder.decode(new byte[]{}, 77));
	        return;
	    }
		if (this.context == null) {
			throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 170));
		}
		if (missOrderHandler == null) {
			throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 31));
		}
		if (ensureSdkReady(true)) {
			pendingAction = -1;
			// When ready, a handler stored earlier is kept and the new one is ignored; the
			// deferred branch below overwrites it instead.
			if (missOrderEventHandler == null) {
			    missOrderEventHandler = missOrderHandler;
			}
			sendMissOrderRegistration();
		} else {
			pendingAction = PENDING_ACTION_MISSORDER_HANDLER;
			missOrderEventHandler = missOrderHandler;
			LOG.i(StringDecryptor.decode(new byte[]{}, 6), XorStringDecoder.decode(new byte[]{}, 222));
		}
	}

	/**
	 * Tells the missed-order manager, on the main thread, which orders are complete, then reports
	 * the ids as one joined string. The event name depends on whether the manager has already
	 * handled these orders. An empty list, or a call before initialization, only logs.
	 */
	public void reportOrderIds(final List<String> ids) {
		if (ids == null || ids.isEmpty()) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 160), StringDecryptor.decode(new byte[]{}, 168));
			return;
		}
		if (!initialized) {
			LOG.e(StringDecryptor.decode(new byte[]{}, 87), XorStringDecoder.decode(new byte[]{}, 237));
			return;
		}
		if (orderHelper == null) {
			throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 142));
		}
		postToMainThread(new Runnable() {
			@Override
			public void run() {
			    orderHelper.sendCompleteOrders(ids);
			}
		});
		// The separator goes only between items: ids a, b and c join as a, separator, b,
		// separator, c.
		final StringBuilder builder = new StringBuilder();
		for(int i = 0; i < ids.size(); i++) {
			builder.append(ids.get(i));
			if (i < ids.size() -1) {
				builder.append(XorStringDecoder.decode(new byte[]{}, 203));
			}
		}
		String event = orderHelper.hasHandledOrder(ids) ? StringDecryptor.decode(new byte[]{}, 177) : XorStringDecoder.decode(new byte[]{}, 62);
		if (!TextUtils.isEmpty(builder.toString())) {
			ReportHelper2.reportEvent(context, StringDecryptor.decode(new byte[]{}, 177), event, builder.toString());
		}
	}

	/**
	 * Code 1 reaches the cancel branch of notifyLoginResult, so every account callback gets
	 * onVivoAccountLoginCancel.
	 */
	public void onLoginRequest(String extra) {
		LOG.i(XorStringDecoder.decode(new byte[]{}, 196), XorStringDecoder.decode(new byte[]{}, 115));
		notifyLoginResult(1, null, -1);
		String event = StringDecryptor.decode(new byte[]{}, 128);
		ReportHelper2.reportEvent(context, event, StringDecryptor.decode(new byte[]{}, 108), extra);
	}

	public void clearPluginLoginCallback() {
		pluginLoginCallback = null;
	}

	/**
	 * Stores the exit callback, then confirms at once unless the session is a PluginServiceManager
	 * at 600 or above. In that case jump type 31 is sent, and the answer arrives through
	 * handleExitConfirm or handleExitCancel.
	 */
	public void exitGame(final Activity activity, final VivoExitCallback exitCallback) {
		if (activity == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				setExitCallback(UnionSdk.this, exitCallback);
				final PluginConnectionBase boundService = getStateManager(UnionSdk.this).getSession();
				if (boundService instanceof PluginServiceManager) {
					if (((PluginServiceManager) boundService).isServerBelow600()) {
						getExitCallback(UnionSdk.this).onExitConfirm();
						setExitCallback(UnionSdk.this, null);
						return;
					}
					JumpCommand cmd = new JumpCommand(activity, 31, null);
					CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
				} else {
					getExitCallback(UnionSdk.this).onExitConfirm();
					setExitCallback(UnionSdk.this, null);
				}
			}
		});
	}

	/**
	 * Reports the status and calls the fill callback once; callers check that it is set.
	 */
	private void notifyRealNameStatus(int status) {
		ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 119), String.valueOf(status));
		realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
	}

	/**
	 * Adds the listener on the main thread. The set ignores a listener that is already registered,
	 * and a null listener returns before posting.
	 */
	public void addAccountCallback(Activity activity, final VivoAccountCallback accountCallback) {
		if (accountCallback == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (getAccountCallbacks(UnionSdk.this) == null) {
					setAccountCallbacks(UnionSdk.this, new HashSet());
				}
				getAccountCallbacks(UnionSdk.this).add(accountCallback);
			}
		});
	}

	/**
	 * Works only when ready; there is no deferral. A PluginServiceManager session below 620
	 * answers false at once. Otherwise the request command is sent, and onCommunityResult2
	 * delivers the answer.
	 */
	public void openCommunity(final VivoCommunityCallback communityCallback) {
		if (context == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					setCommunityCallback(UnionSdk.this, communityCallback);

					final PluginConnectionBase boundService = getStateManager(UnionSdk.this).getSession();
					if (boundService instanceof PluginServiceManager
							&& ((PluginServiceManager) boundService).isServerBelow620()) {
						getCommunityCallback(UnionSdk.this).onCommunityResult(false, null, null);
						setCommunityCallback(UnionSdk.this, null);
						return;
					}
					RequestCommunityCommand cmd = new RequestCommunityCommand();
					CommandClient.getInstance().sendCommandToServer(
							getContext(UnionSdk.this).getPackageName(), cmd);
				}
			}
		});
	}

    /**
     * One-shot: the callback stored by openCommunity gets the result and is cleared.
     */
    public void onCommunityResult2(boolean getAccount, String openId, String ticket) {
		if (communityCallback != null) {
		    communityCallback.onCommunityResult(getAccount, openId, ticket);
		    communityCallback = null;
		}
	}

	/**
	 * Sends the role info on the main thread; it is dropped without deferral when not ready.
	 */
	public void reportRoleInfo(final VivoRoleInfo role) {
		if (context == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					RoleInfoReportCommand cmd = new RoleInfoReportCommand();
					cmd.setCommandParams(role);
					CommandClient.getInstance().sendCommandToServer(
							getContext(UnionSdk.this).getPackageName(), cmd);
				}
			}
		});
	}

	/**
	 * Starts a pay. When ready, the pay launcher may veto it, the callback is stored under the
	 * callback key, and a jump type is chosen. Withhold pays use 45, pays without extUid and
	 * access open id use 27 below client 1500 or 39 otherwise, and pays with an account use 3 with
	 * account fields filled in. When not ready, it defers as PENDING_ACTION_PAY.
	 */
	public void payOrder(final Activity activity, final VivoPayInfo vivoPayInfo, final VivoPayCallback payCallback) {
		if (vivoPayInfo == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		// For app type 2, the cached current account switches to the payer's extUid before the
		// posted work reads it.
		if (appType == 2) {
			AccountCache.getInstance().setCurrentAccount(vivoPayInfo.getExtUid());
		}
		postToMainThread(new Runnable() {
			public void run() {
                if (isSdkReady(UnionSdk.this)) {
                    setPendingAction(UnionSdk.this, -1);
                    // Pays with a second number also need the pay launcher's 4200 version check.
                    if (vivoPayInfo.hasSecondNum()) {
                        if (!getSecretaryManager(UnionSdk.this).checkVersion4200(activity)) {
                            return;
                        }
                    }
                    if (!getSecretaryManager(UnionSdk.this).startPay(activity,
                            vivoPayInfo, payCallback, getAppType2(UnionSdk.this))) {
                        return;
                    }
                    triggerRealNameHint(UnionSdk.this);
                    // The callback is stored before the jump, so onPayResult can find it under the
                    // same key.
                    getPayCallbackMap(UnionSdk.this).put(vivoPayInfo.getCallbackKey(), payCallback);
                    int version = Helpers.getAppVersionCode(getContext(UnionSdk.this), XorStringDecoder.decode(new byte[]{}, 39));
                    JumpCommand cmd = null;
                    boolean noAccount = TextUtils.isEmpty(vivoPayInfo.getExtUid())
                            && TextUtils.isEmpty(vivoPayInfo.getAccessOpenid());
                    if (vivoPayInfo.isWithHoldPay()) {
                        cmd = new JumpCommand(activity, 45, buildPayParamsOf(UnionSdk.this, vivoPayInfo));
                    } else if (noAccount) {
                        if (version < 1500) {
                            // Below client 1500, amounts are converted and the client is
                            // registered as type 0 before jump 27.
                            vivoPayInfo.unitConvert();
                            PluginConnectionBase current = getStateManager(UnionSdk.this).getSession();
                            if (current instanceof PluginServiceManager) {
                                ((PluginServiceManager) current).registerClient(0);
                                cmd = new JumpCommand(activity, 27, vivoPayInfo.toMapParams());
                            }
                        } else {
                            cmd = new JumpCommand(activity, 39, vivoPayInfo.toMapParams());
                        }
                    } else {
                        if (version < 1500) {
                        	int tempAppType = getAppType2(UnionSdk.this);
                            // An appType of -1 registers as client type 1; any other value
                            // registers as itself.
                            int clientType = tempAppType != -1 ? tempAppType : 1;
                            PluginConnectionBase current = getStateManager(UnionSdk.this).getSession();
                            if (current instanceof PluginServiceManager) {
                                ((PluginServiceManager) current).registerClient(clientType);
                            }
                        }
                        Map<String, String> params = buildPayParamsOf(UnionSdk.this, vivoPayInfo);
                        cmd = new JumpCommand(activity,
                                3, params);
                    }
                    logPayInfoOf(UnionSdk.this, vivoPayInfo);
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                    ReportHelper2.reportPay(activity, vivoPayInfo);
				} else {
					setPendingAction(UnionSdk.this, UnionSdk.PENDING_ACTION_PAY);
					setActivity(UnionSdk.this, activity);
					setPayInfo(UnionSdk.this, vivoPayInfo);
					setPayCallback(UnionSdk.this, payCallback);
					showProgress(UnionSdk.this, activity);
				}
			}
		});
	}

	/**
	 * Like payOrder, but it adds the payment method to the params and lets tryJumpToClientPay
	 * decide first. Pays without an account use 27 below client 1500 or 39 otherwise; pays with an
	 * account use 40. Deferral saves the method for replay.
	 */
	public void payOrderWithType(final Activity activity,
			final VivoPayInfo payInfo, final VivoPayCallback payCallback,
			final int paymentMethod) {
		if (payInfo == null) {
			return;
		}
		if (activity == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					setPendingAction(UnionSdk.this, -1);
					// This flag looks only at extUid and reaches tryJumpToClientPay inverted, as
					// has-account; the jump choice below also looks at the access open id.
					boolean noAccount = !TextUtils.isEmpty(payInfo.getExtUid()) ? false
							: true;
					if (payInfo.hasSecondNum()) {
						if (!getSecretaryManager(UnionSdk.this).checkVersion4200(activity)) {
							return;
						}
					}
					if (!getSecretaryManager(UnionSdk.this).tryJumpToClientPay(activity,
							payInfo, payCallback, paymentMethod, getAppType2(UnionSdk.this),
							!noAccount)) {
						return;
					}
					triggerRealNameHint(UnionSdk.this);
					getPayCallbackMap(UnionSdk.this).put(payInfo.getCallbackKey(),
							payCallback);
					JumpCommand cmd = null;
					if (TextUtils.isEmpty(payInfo.getExtUid())
							&& TextUtils.isEmpty(payInfo.getAccessOpenid())) {
						if (Helpers.getAppVersionCode(getContext(UnionSdk.this),
								XorStringDecoder.decode(new byte[]{}, 114)) < 1500) {
							payInfo.unitConvert();
							Map<String, String> params = payInfo.toMapParams();
							params.put(StringDecryptor.decode(new byte[]{}, 117),
									String.valueOf(paymentMethod));
							PluginConnectionBase current = getStateManager(UnionSdk.this).getSession();
							if (current instanceof PluginServiceManager) {
								((PluginServiceManager) current)
										.registerClient(0);
								cmd = new JumpCommand(activity,
										27,
										params);
							}
						} else {
							Map<String, String> params = payInfo.toMapParams();
							params.put(XorStringDecoder.decode(new byte[]{}, 40),
									String.valueOf(paymentMethod));
							cmd = new JumpCommand(activity,
									39,
									params);
						}
					} else {
						PluginConnectionBase current = getStateManager(UnionSdk.this).getSession();
						Map<String, String> params = buildPayParamsOf(UnionSdk.this, payInfo);
						params.put(StringDecryptor.decode(new byte[]{}, 142),
								String.valueOf(paymentMethod));
						if (current instanceof PluginServiceManager) {
							cmd = new JumpCommand(activity,
									40,
									params);
						}
					}
					logPayInfoOf(UnionSdk.this, payInfo);
					CommandClient.getInstance().sendCommandToServer(
							activity.getPackageName(), cmd);
					ReportHelper2.reportPay(activity, payInfo);
				} else {
					setPendingAction(UnionSdk.this, UnionSdk.PENDING_ACTION_PAY_WITH_TYPE);
					setActivity(UnionSdk.this, activity);
					setPayInfo(UnionSdk.this, payInfo);
					setPayCallback(UnionSdk.this, payCallback);
					setPayMethod(UnionSdk.this, paymentMethod);
					showProgress(UnionSdk.this, activity);
				}
			}
		});
	}

    /**
     * A null callback returns silently, and a null info answers -3. When ready, a failed check
     * answers -3 and an unsupported client answers -1. Otherwise the callback is stored under the
     * agreement number and jump type 49 is sent. When not ready, it defers as
     * PENDING_ACTION_SIGN_PAY.
     */
    public void signPay(final Activity activity, final SignPayInfo signPayInfo, final SignPayResultCallback signPayCallback) {
        if (signPayCallback == null) {
            return;
        }
        if (signPayInfo == null) {
        	signPayCallback.onSignPayResult(-3, null);
            return;
        }
        if (activity == null) {
            return;
        }
        postToMainThread(new Runnable() {
            public void run() {
                if (isSdkReady(UnionSdk.this)) {
                    setPendingAction(UnionSdk.this, -1);
                    if (!signPayInfo.check()) {
                        String s = signPayInfo.toString();
                        LOG.d(StringDecryptor.decode(new byte[]{}, 180), s);
                        signPayCallback.onSignPayResult(-3, null);
                        return;
                    }
                    if (!getSecretaryManager(UnionSdk.this).isVersionSupported(activity)) {
                        signPayCallback.onSignPayResult(-1, null);
                        return;
                    }
                    getSignPayCallbackMap(UnionSdk.this).put(signPayInfo.getCpAgreementNo(), signPayCallback);
                    // An empty uid is filled from the cached account's login name, when one
                    // exists.
                    if (TextUtils.isEmpty(signPayInfo.getUid())) {
                        AccountRecord record = AccountCache.getInstance().findAccount(getPackageName(UnionSdk.this));
                        if (record != null) {
                            signPayInfo.setUid(record.getLoginName());
                        }
                    }
                    JumpCommand cmd = new JumpCommand(activity, 49, signPayInfo.toMapParams());
                    CommandClient.getInstance().sendCommandToServer(activity.getPackageName(), cmd);
                } else {
                    setPendingAction(UnionSdk.this, PENDING_ACTION_SIGN_PAY);
                    setActivity(UnionSdk.this, activity);
                    setSignPayInfo(UnionSdk.this, signPayInfo);
                    setSignPayCallback(UnionSdk.this, signPayCallback);
                    showProgress(UnionSdk.this, activity);
                }
            }
        });
    }

	/**
	 * Assigns the next process-wide sequence number as the transaction number, stores the callback
	 * under it, and sends jump type 13. When not ready, it defers as PENDING_ACTION_RECHARGE.
	 */
	public void recharge(final Activity activity, final VivoRechargeInfo rechargeInfo,
			final VivoPayCallback payCallback) {
		if (activity == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					setPendingAction(UnionSdk.this, -1);
					int seqNo = nextSequence();
					rechargeInfo.setTransNo(String.valueOf(seqNo));
	                Map<String, String> params = rechargeInfo.toMapParams();
					getPayCallbackMap(UnionSdk.this).put(rechargeInfo.getTransNo(), payCallback);
					params.put(XorStringDecoder.decode(new byte[]{}, 82), String.valueOf(true));
					// Clients below 622 get an immediate -1, and the callback stored just above is
					// removed, so no later result reaches it.
					if (Helpers.getAppVersionCode(activity, XorStringDecoder.decode(new byte[]{}, 146)) < 622) {
						String cpOrderNo = rechargeInfo.getTransNo();
						OrderResultInfo resultInfo = new OrderResultInfo.Builder().transNo(cpOrderNo).build();
						notifyPayResult(-1, resultInfo, (VivoPayCallback) getPayCallbackMap(UnionSdk.this).get(cpOrderNo));
						getPayCallbackMap(UnionSdk.this).remove(cpOrderNo);
						return;
					}
					JumpCommand cmd = new JumpCommand(activity, 13, params);
					CommandClient.getInstance().sendCommandToServer(
							activity.getPackageName(), cmd);
				} else {
					setPendingAction(UnionSdk.this, PENDING_ACTION_RECHARGE);
					setActivity(UnionSdk.this, activity);
					setRechargeInfo(UnionSdk.this, rechargeInfo);
					setPayCallback(UnionSdk.this, payCallback);
					showProgress(UnionSdk.this, activity);
				}
			}
		});
	}

	/**
	 * Sends the show command with position, full-screen flag and activity name, only when the
	 * readiness check passes without a toast.
	 */
	private void showAssistView(String pkgName, int x, int y, boolean isFullScreen, String clsName) {
		if (ensureSdkReady(false)) {
		}  else {
			return;
		}
		final ShowAssitViewCommand cmd = new ShowAssitViewCommand();
		cmd.setCommandParams(x, y, isFullScreen, clsName);
		CommandClient.getInstance().sendCommandToServer(pkgName, cmd);
	}

	/**
	 * Sends the hide command with its delay, only when the readiness check passes without a toast.
	 */
	private void hideAssistViewWithDelay(String pkgName, long delay, String clsName) {
	    if (ensureSdkReady(false)) {
        } else {
            return;
        }
		HideAssitViewCommand cmd = new HideAssitViewCommand();
		cmd.setCommandParams(delay, clsName);
		CommandClient.getInstance().sendCommandToServer(pkgName, cmd);
	}

	/**
	 * Shows the assist view only in state 4.
	 */
	private void showAssistViewIfNeeded(String clsName) {
		LOG.d(StringDecryptor.decode(new byte[]{}, 0), StringDecryptor.decode(new byte[]{}, 83));
		boolean hasAccount = AccountCache.getInstance().findAccount(context.getPackageName()) != null;
		boolean isBelow500 = Helpers.getAppVersionCode(context, XorStringDecoder.decode(new byte[]{}, 46))
				< 1500;
		// With a cached account these checks are skipped; without one, the view needs client 1500
		// or later and the ready flag.
		if(!hasAccount && (isBelow500 || !ready)) {
			LOG.i(StringDecryptor.decode(new byte[]{}, 97), StringDecryptor.decode(new byte[]{}, 82) +
					hasAccount + StringDecryptor.decode(new byte[]{}, 34) + isBelow500 +
					StringDecryptor.decode(new byte[]{}, 132) + ready);
			return;
		}
		if(StateNotifier.getInstance().getState() == 4) {
			// The position is read from storage once and then served from the field.
			if(assistViewPosition == null) {
				assistViewPosition = AccountStore.getInstance(context).getAssistViewPosition();
			}
			Activity curActivity = getCurrentActivity();
			// Full screen is assumed when no activity is current.
			boolean isFullScreen = curActivity != null ? Helpers.isFullScreen(curActivity) : true;
			showAssistView(context.getPackageName(), assistViewPosition[0], assistViewPosition[1], isFullScreen, clsName);
		}
	}

	/**
	 * Sends the hide only when the state is not 4, so a state that is already 4 again keeps the
	 * view.
	 */
	private void hideAssistViewIfNeeded(long delay, String clsName) {
		LOG.d(XorStringDecoder.decode(new byte[]{}, 209), StringDecryptor.decode(new byte[]{}, 182) + clsName);
		if(StateNotifier.getInstance().getState() != 4) {
			hideAssistViewWithDelay(context.getPackageName(), delay, clsName);
		}
	}

	/**
	 * Returns true only in session state 0. It throws when the context is null or the stored
	 * package is not this context's package, even in state 0.
	 */
	private boolean ensureSdkReady(final boolean showWarning) {
		boolean ready = false;

		if (context == null) {
			throw new IllegalArgumentException(StringDecryptor.decode(new byte[]{}, 141));
		}
		final int state = stateManager.getState();
		// Every state except 0 and 2 logs a warning and, when asked, shows a toast.
		if (state != 2
				&& state != 0) {
			if(showWarning) {
				Toast.makeText(context,
						ServerUrls.getString(StringDecryptor.decode(new byte[]{}, 246)), Toast.LENGTH_SHORT).show();
			}
			String msg = XorStringDecoder.decode(new byte[]{}, 125) + state;
			LOG.w(XorStringDecoder.decode(new byte[]{}, 133), msg, new Throwable());
		}

		if (!isSecretaryPackage(context)) {
			throw new IllegalArgumentException(XorStringDecoder.decode(new byte[]{}, 232));
		}

		// States other than 0, 1 and 2 also restart the session on the main thread. For example,
		// state 3 warns and restarts, state 1 only warns, and state 2 does neither; all three
		// return false.
		if (state != 0 && state != 2 && state != 1) {
	        final int msgState = state;
	        postToMainThread(new Runnable() {

	            @Override
	            public void run() {
	                LOG.i(StringDecryptor.decode(new byte[]{}, 169), StringDecryptor.decode(new byte[]{}, 53) + msgState);
	                getStateManager(UnionSdk.this).start();
	            }
	        });
		}

		if (state == 0) {
		    ready = true;
		}
		return ready;
	}

	/**
	 * Before init2 creates the handler, runnables are dropped silently. Posting even from the main
	 * thread means the work always runs later, never inline.
	 */
	private void postToMainThread(Runnable runnable) {
		if (handler != null) {
			handler.post(runnable);
		}
	}

	/**
	 * First-time login with no re-login flag and the fixed account id.
	 */
	public void login(AccountRecord account) {
		loginWithAccount(account, false, StringDecryptor.decode(new byte[]{}, 62));
	}

	/**
	 * Sends the login command with the stored SDK key. For a first login it also tells account
	 * callbacks of success and reports an event; a re-login only sends the command.
	 */
	public void loginWithAccount(AccountRecord account, boolean reLogin, String accountId) {
		LOG.i(XorStringDecoder.decode(new byte[]{}, 209), XorStringDecoder.decode(new byte[]{}, 106) + reLogin);
		if (context == null) {
			return;
		}
		showAssistViewIfNeeded(StringDecryptor.decode(new byte[]{}, 106));
		ClientLoginCommand cmd = new ClientLoginCommand();
		cmd.setCommandParams(AccountStore.getInstance(context).getSdkKey(), reLogin);
		CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
		if (!reLogin) {
			notifyLoginResult(0, account, -1);
			String event = StringDecryptor.decode(new byte[]{}, 72);
			ReportHelper2.reportEvent(context, event, StringDecryptor.decode(new byte[]{}, 146), accountId);
		}
	}

    /**
     * Delivers success 0 to the matching pay callback and removes it.
     */
    public void onPayResult(OrderResultInfo result, boolean noLogin) {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 118), StringDecryptor.decode(new byte[]{}, 162) + result.toString());
        // Pays made without login are keyed by the CP order number, and all others by the
        // transaction number, which matches the key stored at pay time.
        String key = noLogin ? result.getCpOrderNumber() : result.getTransNo();
		notifyPayResult(0, result, payCallbacks.get(key));
		removePayCallback(key);
	}

    /**
     * Parses the code as the result, using -100 when it is empty or not a number. It notifies only
     * a callback it finds and removes the key either way.
     */
    public void onPayResultWithCode(OrderResultInfo result, String code, boolean noLogin) {
        LOG.d(StringDecryptor.decode(new byte[]{}, 45), StringDecryptor.decode(new byte[]{}, 136) + result.toString()
                + StringDecryptor.decode(new byte[]{}, 52) + code);
        String key = noLogin ? result.getCpOrderNumber() : result.getTransNo();
        final VivoPayCallback payCallback = payCallbacks.get(key);
        if (payCallback != null) {
        	int ret = -100;
        	try {
        		if(!TextUtils.isEmpty(code)) {
        			ret = Integer.valueOf(code);
        		}
        	} catch (NumberFormatException ex) {
        		String msg = ex.toString();
        		LOG.i(StringDecryptor.decode(new byte[]{}, 129), msg);
        	}
            notifyPayResult(ret, result, payCallback);
        }
        removePayCallback(key);
    }

    /**
     * Delivers -1 to the matching callback and removes it.
     */
    public void onPayFailed(OrderResultInfo result, boolean needResult, boolean noLogin) {
        LOG.d(XorStringDecoder.decode(new byte[]{}, 171), XorStringDecoder.decode(new byte[]{}, 153) + result.toString()
                + XorStringDecoder.decode(new byte[]{}, 244) + needResult);
        String key = noLogin ? result.getCpOrderNumber() : result.getTransNo();
        notifyPayResult(-1, result, payCallbacks.get(key));
		removePayCallback(key);
	}

	/**
	 * Updates the cached position and persists it, so the next show uses it without a storage
	 * read.
	 */
	public void setAssistViewPosition(int x, int y) {
		if(assistViewPosition == null) {
			assistViewPosition = new int[2];
		}
		assistViewPosition[0] = x;
		assistViewPosition[1] = y;
		AccountStore.getInstance(context).saveAssistViewPosition(x, y);
	}

    /**
     * Delegates the status code and launch origin to the pay launcher.
     */
    public void updateSecretaryStatus(final int code, final boolean isLocalLaunch) {
        secretaryManager.redirectToClient(code, isLocalLaunch);
    }

    /**
     * Delegates the layout result to the pay launcher.
     */
    public void updateSecretaryLayout(final boolean success, boolean visible, int layoutId) {
        secretaryManager.onResumeState(success, visible, layoutId);
    }

    /**
     * Answers the fill callback: info that parses as true (ignoring case) gives 1, and anything
     * else, including null, gives 2. Without a stored callback, nothing happens.
     */
    public void onRealNameResult(String result, String info) {
    	LOG.d(XorStringDecoder.decode(new byte[]{}, 149), StringDecryptor.decode(new byte[]{}, 220) + result
    			+ StringDecryptor.decode(new byte[]{}, 201) + info);
		if(realNameCallback != null) {
            if(info != null) {
                if(Boolean.parseBoolean(info)) {
                    notifyRealNameStatus(1);
                } else {
                    notifyRealNameStatus(2);
                }
            } else {
                notifyRealNameStatus(2);
            }
        }
	}

	/**
	 * Skips when the info or callback is null; otherwise it calls back and then reports the result
	 * with the transaction number.
	 */
	public void notifyPayResult(int result, OrderResultInfo info, VivoPayCallback callback) {
		if (info == null || callback == null) {
			return;
		}
		callback.onVivoPayResult(result, info);
		ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 116), null, String.valueOf(result), info.getTransNo());
	}

	/**
	 * Records login state, then tells every non-null account callback. Code 0 is a login that
	 * passes the masked login name, the open id and the nickname, falling back to the name when
	 * the nickname is empty; it also configures PayManager. Code 2 is a logout with the reason,
	 * and any other code is a cancel.
	 */
	private void notifyLoginResult(int resultCode, AccountRecord account, int reason) {
	    if (context != null) {
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(context);
            // The stored flag is true only for code 0 with an account, so logout and cancel write
            // false.
            boolean isLogin = resultCode == 0 && account != null;
            preference.edit()
                .putBoolean(StringDecryptor.decode(new byte[]{}, 240), isLogin).commit();
            if (account != null) {
                AccountStore.getInstance(context).saveLoginName(account.getLoginName());
            }
        }
		if(accountCallbacks == null) {
			return;
		}
		Iterator<VivoAccountCallback> iter = accountCallbacks.iterator();
		while(iter.hasNext()) {
			VivoAccountCallback accountCallback = iter.next();
			if(accountCallback == null) {
				continue;
			}
			LOG.d(XorStringDecoder.decode(new byte[]{}, 78), StringDecryptor.decode(new byte[]{}, 192) + accountCallback.toString());
			if(resultCode == 0) {
				String nick = account.getNickname();
				if (TextUtils.isEmpty(nick)) {
					LOG.i(XorStringDecoder.decode(new byte[]{}, 110), XorStringDecoder.decode(new byte[]{}, 204));
					nick = account.getName();
				}
				accountCallback.onVivoAccountLogin(AccountMasker.mask(account.getLoginName()), account.getOpenId(), nick);
				PayManager.getInstance().setConfig(account);
			} else if(resultCode == 2) {
                accountCallback.onVivoAccountLogout(reason);
			} else {
				accountCallback.onVivoAccountLoginCancel();
			}
		}
	}

	/**
	 * Works only when ready, storing the callback first. Versions 1 to 639 fail at once. Versions
	 * 0 or below, and 640 or above, send the request, and onRealNameInfo answers later.
	 */
	public void getRealNameInfo(final Activity activity, final VivoRealNameInfoCallback realNameCallback) {
		if (activity == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if (isSdkReady(UnionSdk.this)) {
					setRealNameCallback(UnionSdk.this, realNameCallback);
					int version = Helpers.getAppVersionCode(activity, StringDecryptor.decode(new byte[]{}, 12));
                    if (version > 0 && version < 640) {
						if (getRealNameCallback(UnionSdk.this) != null) {
							getRealNameCallback(UnionSdk.this).onGetRealNameInfoFailed();
							setRealNameCallback(UnionSdk.this, null);
						}
                    } else {
                        GetRealNameInfoCommand getRealNameCmd = new GetRealNameInfoCommand();
                        CommandClient.getInstance().sendCommandToServer(
                                activity.getPackageName(), getRealNameCmd);
                    }
                }
            }
        });
    }

    /**
     * Delivers the real-name info; a status of -1 reports a failure.
     */
	public void onRealNameInfo(boolean passed, int status) {
		// The callback is cleared after either outcome, so one request gets one answer.
		if(realNameInfoCallback != null) {
			if(status == -1) {
				realNameInfoCallback.onGetRealNameInfoFailed();
			} else {
				realNameInfoCallback.onGetRealNameInfoSucc(passed, status);
			}
			realNameInfoCallback = null;
		}
	}

	/**
	 * When ready, clients at 640 or below are answered at once with a fixed code. Later clients
	 * get the callback stored under cpCallbackKey and a command carrying the key and section code,
	 * answered through onCallbackResult.
	 */
	public void callVivoUnion(final Context context, final String cpCallbackKey, final String section_code,
			final VivoCallback vivoCallback) {
		LOG.d(StringDecryptor.decode(new byte[]{}, 245), StringDecryptor.decode(new byte[]{}, 216) + cpCallbackKey);
		if(context == null) {
			return;
		}
		postToMainThread(new Runnable() {
			public void run() {
				if(isSdkReady(UnionSdk.this)) {
					int version = Helpers.getAppVersionCode(context, XorStringDecoder.decode(new byte[]{}, 228));
                    if (version <= 640) {
						vivoCallback.onCallbackResult(cpCallbackKey, StringDecryptor.decode(new byte[]{}, 218), "");
                    } else {
						getVivoCallbacks(UnionSdk.this).put(cpCallbackKey, vivoCallback);
						VivoUnionCommand cmd = new VivoUnionCommand();
						cmd.setCommandParams(cpCallbackKey, section_code);
						CommandClient.getInstance().sendCommandToServer(
								context.getPackageName(), cmd);
					}
				}
			}
		});
	}

	public void onCallbackResult(String cpCallbackKey, String resultCode, String message) {
		// The key is removed even when no callback was found, so a late duplicate result is
		// dropped.
		VivoCallback vivoCallback = vivoCallbacks.get(cpCallbackKey);
		if (vivoCallback != null) {
            vivoCallback.onCallbackResult(cpCallbackKey, resultCode, message);
        }
        vivoCallbacks.remove(cpCallbackKey);
	}

	
	/*
	 * 隐藏进度条
	 */
	private void dismissProgressDialog(Activity activity) {
		// Skips when the activity is null or finishing, so a dialog is left as is in those cases.
		if (activity == null) {
			return;
		}
		if (activity.isFinishing()) {
			return;
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	
	/**
	 * Afterwards, entry points that check the context return early, ensureSdkReady throws, and
	 * init2's guard lets it run again.
	 */
	public void clearContext() {
	    context = null;
	}

	/**
	 * Registers an externally supplied login. When ready, it caches an account record for this
	 * package and sends the register command on the main thread. Otherwise it defers as
	 * PENDING_ACTION_REGISTER_LOGIN with a progress dialog.
	 */
	public void registerLogin(final Activity activity, final String appId,
			final String cpId, final String openId, final String nickname) {
		if (context == null) {
			return;
		}
		// Readiness is checked on the calling thread, not in a posted runnable, and a toast shows
		// when not ready.
		if (checkSdkReady()) {
			pendingAction = -1;
            // The record stores appId as account id, cpId as password, openId as open id and
            // nickname as user token.
            final AccountRecord accountRecord = new AccountRecord();
            accountRecord.setAccountId(appId);
            accountRecord.setPassword(cpId);
            accountRecord.setOpenId(openId);
            accountRecord.setUserToken(nickname);
            handler.post(new Runnable() {
                public void run() {
                    AccountCache.getInstance().addAccount(getContext(UnionSdk.this).getPackageName(), accountRecord, null);
                    RegisterLoginCommand cmd = new RegisterLoginCommand();
                    cmd.setCommandParams(appId, cpId, openId, nickname);
                    CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
                }
            });
		} else {
			pendingAction = PENDING_ACTION_REGISTER_LOGIN;
			showProgressDialog(activity);
			pendingAppId = appId;
			pendingActivity = activity;
			pendingCpId = cpId;
			pendingExtra1 = openId;
			pendingExtra2 = nickname;
		}
	}

	/**
	 * FORUM goes to the community path and SECRETARY to the secretary view; other jump types are
	 * ignored.
	 */
	public void jump(VivoConstants.JumpType jumpType) {
		if(jumpType == null) {
			LOG.e(XorStringDecoder.decode(new byte[]{}, 244), StringDecryptor.decode(new byte[]{}, 66));
			return;
		}
		if(context == null) {
			LOG.e(XorStringDecoder.decode(new byte[]{}, 204), StringDecryptor.decode(new byte[]{}, 137));
			return;
		}
		switch(jumpType) {
			case FORUM:
				jumpToCommunity();
				break;
			case SECRETARY:
			 	showSecretaryView();
				break;
			default:
				break;
		}
	}

    /**
     * Stores the handler, then answers at once unless registration succeeds. If not ready, it
     * reports false with code 1. If ready without the withhold ability, it reports false with code
     * 2. Otherwise it registers, and the enable result arrives later through onSecretaryEnable. A
     * null handler throws.
     */
    public void setSecretaryHandler(Context context, SecretaryHandler handler) {
        if (handler == null) {
            throw new RuntimeException(StringDecryptor.decode(new byte[]{}, 61));
        }
        secretaryHandler = handler;
        if (ensureSdkReady(false)) {
            if (secretaryManager.hasWithholdAbility()) {
                registerSecretary();
            } else {
                secretaryHandler.onSecretaryEnable(false, 2);
            }
        } else {
            secretaryHandler.onSecretaryEnable(false, 1);
        }
    }

	/**
	 * Stores the callback first, so onVibrateStatus can answer it on every path: 1 when not ready,
	 * 2 without the order ability, and otherwise the server's reply to the query command.
	 */
	public void queryVibrateStatus(final VibrateStatusCallback vibrateStatusCallback) {
		postToMainThread(new Runnable() {
			
			@Override
			public void run() {
				setVibrateCallback(UnionSdk.this, vibrateStatusCallback);
				if(!isSdkReady(UnionSdk.this)) {
					onVibrateStatus(1);
					return;
				}
				if(!getSecretaryManager(UnionSdk.this).hasOrderAbility()) {
					onVibrateStatus(2);
					return;
				}
				QueryVibrateEnableStatusCommand cmd = new QueryVibrateEnableStatusCommand();
				CommandClient.getInstance().sendCommandToServer(getContext(UnionSdk.this).getPackageName(), cmd);
			}
		});
	}

	/**
	 * Listener for plugin result codes; set by bindCommandPlugin and cleared by
	 * clearMessageCallback.
	 */
	private ResultListener messageCallback;

	/**
	 * The listener is stored before the command is sent, so a result that comes back quickly still
	 * finds it.
	 */
	public void bindCommandPlugin(BaseCommand cmd, ResultListener messageCallback2, String provider) {
		this.messageCallback = messageCallback2;
		
		AuthManager.getInstance().sendCommand(provider, cmd);
	}

	/**
	 * Stores the callback for onPayInfoReceived, then sends the command to the given plugin id.
	 */
	public void bindLoginPlugin(BaseCommand cmd, PayInfoCallback pluginLoginCallback2,
			String pluginId) {
		this.pluginLoginCallback = pluginLoginCallback2;
		AuthManager.getInstance().sendCommand(pluginId, cmd);
	}

	/**
	 * Hands the pay info to the stored plugin callback; dropped when none is stored.
	 */
	public void onPayInfoReceived(VivoPayInfo payInfo) {
		if(null != pluginLoginCallback) {
			pluginLoginCallback.onPayInfo(payInfo);
		}
	}

	/**
	 * Only reports an event; called after a pay passes the launcher checks.
	 */
	private void showRealNameHint() {
		ReportHelper2.reportEvent(context, XorStringDecoder.decode(new byte[]{}, 96), StringDecryptor.decode(new byte[]{}, 77));
	}
}

/*
 * Abstract base for a payment channel. Subclasses supply init, the fee-info file name, pay type,
 * pay attribute and pay. The class declares native hooks that mirror Activity lifecycle callbacks,
 * plus native fee lookup, role reporting, messages and result delivery. State these members can
 * share includes the fee info, two init flags, a preference store, a private PayFinishCallback and
 * a volatile frame listener.
 */
package com.pay.agent;

import ad.model.ReportData;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import com.game.sdk.core.AdConfig;
import com.game.sdk.core.PrefStore;
import com.game.sdk.core.FeeInfo;
import app.drawable.frame.FrameListener;

public abstract class PayAgent {

	/**
	 * Private, so subclasses reach it only through the native setOnBasePayFinish and
	 * getOnBasePayFinish.
	 */
	private PayFinishCallback onBasePayFinish;

	/**
	 * 计费配置信息
	 * **/
	protected FeeInfo mFeeInfo = null;

	/**
	 * 是否已经初始化完成
	 * **/
	protected boolean mIsInited = false;

	/**
	 * Abstract, so each channel does its own setup and reports success as a boolean.
	 */
	public abstract boolean init(final Context context);

	/**
	 * Private and initially false, unlike the protected mIsInited, so subclasses cannot set it
	 * directly.
	 */
	private boolean mInitFinished = false;

	/**
	 * Protected and initially null, so subclasses may assign their own store.
	 */
	protected PrefStore mPayAgentRecord = null;

	static {
		waeI.classes2Init0(750);
	}

	public native FeeInfo getFeeInfo();

	public abstract String getFeeInfoFileName();

	public native String getFeeInfoString();

	public abstract int getPayType();

	public abstract int getPayAttribute();

	/**
	 * There are two overloads: this one takes only a Context, and the next also takes a
	 * fee-structure string.
	 */
	public native boolean initFeeInfo(final Context context);

	public native boolean initFeeInfo(final Context context, final String feeStructInfo);

	public native boolean isInitFinished();

	public native boolean isInited();

	/** <code>退出</code> */
	public native void onDestroy(Activity activity);

	/**
	 * Private, so only code inside PayAgent can call it with an order id and an update type.
	 */
	private native void processPaySuccess(String orderId, int updateType);

	/**
	 * Callback that receives the final AdConfig of a payment.
	 */
	public interface PayFinishCallback {
		/** <code>对外回调</code> */
		void onPayFinished(final AdConfig resultData);
	}

	/**
	 * Each channel carries out the purchase itself, given the Activity and an AdConfig describing
	 * the payment.
	 */
	public abstract void pay(final Activity activity, final AdConfig payInfo);

	/** <code>重载该函数,初始化资源</code> */
	public native void onCreate(final Activity activity);

	public native void onStart(final Activity activity);

	public native void onResume(final Activity activity);

	/** <code>暂停</code> */
	public native void onPause(Activity activity);

	/** <code>停止</code> */
	public native void onStop(Activity activity);

	/** <code>重新启动</code> */
	public native void onRestart(Activity activity);

	public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * The two onNewIntent overloads differ only in whether the Activity is passed along with the
	 * Intent.
	 */
	public native void onNewIntent(final Intent intent);

	public native void onNewIntent(final Activity activity, final Intent intent);

	/** <code>获得前缀包名</code> */
	public native String getMarketPackage();

	public native boolean isSupportLogin();

	public native boolean haveFeeItem(String feeItemId);

	/**
	 * Adds a market int to the fee-item lookup done by the single-argument overload.
	 */
	public native boolean haveFeeItem(String feeItemId, int market);

	/**
	 * 主要用于游戏角色信息的上报
	 * */
	public native void reportUserGameInfo(final String roleid, final String rolename, final int level, final String zoneid,
										  final String zonename, final String balance, final int vip, final int partyid, final String partyname);

	/**
	 * 通用的INIT回调
	 * **/
	public native void onInitFinish();

	public native void setOnBasePayFinish(final PayFinishCallback payFinishCallback);

	public native PayFinishCallback getOnBasePayFinish();

	/**
	 * 对外回调
	 * **/
	public native void onPayFinish(final AdConfig resultData);

	/**
	 * 用来提示
	 * **/
	public native void showText(String text);

	/**
	 * Volatile, so a reassignment made by one thread is visible to the others. The anonymous
	 * listener's callback is native.
	 */
	private volatile FrameListener mLaunchConsumeListener = new FrameListener() {
		static {
			waeI.classes2Init0(659);
		}

		@Override
		public native void oo0o0OO(final ad.model.AdConfig resultData, ReportData adConfig);
	};

}

/*
 * Statistics agent built on ServiceRegistry. It holds a list of named events, each paired with a
 * string map, a list of AnalyticsBase listeners, an index, an init flag and a worker thread whose
 * run is native. Every method except the three static helpers is native, covering app and activity
 * lifecycle, custom events, levels, purchases, player profiles and the upload of crash and
 * real-time data. The static helpers give outside code access to the private events list, the
 * private worker thread and the private a(Application, ArrayList).
 */
package com.talmetec.stats;

import app.base.ServiceRegistry;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import analytics.AnalyticsBase;

import app.listener2.InitCallback2;

/**
 * 数据统计代理类
 **/
public class StatsAgent extends ServiceRegistry {
	/**
	 * Declared null and final, so it stays null for the life of the class.
	 */
	public static final String TAG = null;

	/**
	 * 消息列表
	 **/
	private final ArrayList<Map.Entry<String, HashMap<String, String>>> events = new ArrayList<Map.Entry<String, HashMap<String, String>>>();

	/**
	 * 存放AnalyticsBase子类列表
	 **/
	private final List<AnalyticsBase> listeners = new ArrayList<AnalyticsBase>();

	/**
	 * Starts at -1, a value that no list position can take.
	 */
	private int currentIndex = -1;

	private boolean initialized = false;

	/**
	 * 消息处理线程
	 **/
	private Thread worker = new Thread() {
		static {
			waeI.classes2Init0(383);
		}

		@Override
		public native void run();
	};

	static {
		waeI.classes2Init0(308);
	}

	/**
	 * Returns the live list itself, not a copy, so changes made through it alter the agent's
	 * queue.
	 */
	public static ArrayList getEvents(StatsAgent agent) {
		return agent.events;
	}

	/**
	 * Delegates to the private native a(Application, ArrayList). The raw ArrayList parameter is
	 * passed on unchecked, so its entries must match the expected entry type.
	 */
	public static void applyEvents(StatsAgent agent, Application application, ArrayList list) {
		agent.a(application, list);
	}

	/**
	 * Returns the thread object itself, so a caller can start or join the agent's own worker.
	 */
	public static Thread getWorker(StatsAgent agent) {
		return agent.worker;
	}

	/**
	 * The private overloads of a differ only by parameters: a Context; an Application with an
	 * event list; or a key with a Context.
	 */
	private native void a(Context context);

	private native void a(final Application application, final ArrayList<Map.Entry<String, HashMap<String, String>>> events);

	private native void a(String key, Context context);

	/**
	 * 初始化数据
	 **/
	public native void init(Context context);

	public native void applicationOnCreate(Application application);

	public native void applicationAttachBaseContext(Application application, Context base);

	public native void activityOnCreate(Activity activity);

	/**
	 * There are three event overloads: an id alone, a name with a label, or a name with a
	 * parameter map.
	 */
	public native void event(Context context, String id);

	public native void event(final Context context, final String name, final String label);

	public native void event(final Context context, final String name, final HashMap<String, String> map);

	/**
	 * Same inputs as the map form of event, plus an int value.
	 */
	public native void eventValue(final Context context, final String name, final HashMap<String, String> map, final int val);

	public native void limitedEvent(final Context context, final String name, final HashMap<String, String> map);

	public native void activityOnPause(Activity activity);

	public native void activityOnResume(Activity activity);

	public native void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	public native void activityOnDestroy(Activity activity);

	public native void onPageStart(String pageName);

	public native void onPageEnd(String pageName);

	public native void a(final String name, final HashMap<String, String> map);

	/**
	 * Takes a type string and a map with Object values, unlike the String-valued maps of the event
	 * methods.
	 */
	public native void crashUpload(final String type, final HashMap<String, Object> map);

	public native void realTimeUpload(final String type, final HashMap<String, Object> map);

	public native void sdkExtendParameters(final String name, final HashMap<String, String> map);

	public native void setPlayerLevel(int level);

	public native void setAccountId(final String accountId);

	public native void startLevel(final String levelId);

	public native void finishLevel(final String levelId, final String state);

	public native void failLevel(final String levelId, final String reason);

	/**
	 * There are two bonus overloads: coins with a virtual-coin count, or an item with quantity,
	 * price and source.
	 */
	public native void bonus(double coins, int virtual_coin);

	public native void bonus(final String itemName, final int number, final double price, final int source);

	public native void buy(final String itemName, final int number, final double price);

	public native void use(final String itemName, final int number, final double price);

	/**
	 * There are two pay overloads; the longer one adds a provider and a gift amount and takes the
	 * virtual-coin amount as an int.
	 */
	public native void pay(double amount, double virtualcoin_amount, int payChannel);

	public native void pay(double amount, final String provider, final int virtualcoin_amount, final double gift, final int payChannel);

	/**
	 * Static and native, so the instance it returns is produced outside Java.
	 */
	public native static StatsAgent getInstance();

	public native void setFirstLaunchEvent(final Context context, List<String> customEvents);

	public native void setDNAnalyticsInitCallBack(final InitCallback2 initCallback);

	public native void profileSignIn(final String puid);

	/**
	 * Adds a provider to the single-argument profileSignIn.
	 */
	public native void profileSignIn(final String provider, final String puid);

	public native void profileSignOff();

	public native void setOpenGLContext(GL10 glContext);

	/**
	 * Common parameters arrive as an Object-valued map, while trackCustomParameter takes a single
	 * string.
	 */
	public native void trackCommonParameter(final Map<String, Object> params);

	public native void trackCustomParameter(String data);
}

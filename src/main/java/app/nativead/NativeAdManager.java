/*
 * Keeps per-ad state in two SparseArrays keyed by integer ad id: one holds ad data and the other
 * holds event handlers. Native methods store, look up and remove entries, dispatch and show ads,
 * close them by string id, int id or request, and receive event callbacks.
 */
package app.nativead;

import app.codec.StringDecryptor;

import android.content.Context;
import android.support.util.waeI;
import android.util.SparseArray;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.selrorio.banner.VideoAdBanner;
import com.ads.mediation.nativead.NativeAdWrapper;
import com.adsdk.ads.nativead.base.AdEventHandler;
import com.ads.mediation.nativead.BaseNativeAd;

import java.util.List;

public class NativeAdManager
{
	private VideoAdBanner nativeSplashView;
	public String TAG = StringDecryptor.decodeAndDecrypt(new byte[]{},105);
	
	/**
	 * Ad data keyed by ad id, used by the putNativeData, getNativeDataById and removeNativeData
	 * methods.
	 */
	private SparseArray<BaseNativeAd> nativeDataArray = new SparseArray<>();
	/**
	 * Event handlers keyed by ad id, paired with the put, get and remove BaseNativeView methods.
	 */
	private SparseArray<AdEventHandler> nativeViewArray = new SparseArray<>();
	
	static
	{
		waeI.classes2Init0(550);
	}
	
	public native void putBaseNativeView(int adId, AdEventHandler nativeView);
	
	public native AdEventHandler getBaseNativeViewById(int adId);
	
	public native void removeBaseNativeView(int adId);
	
	public native void putNativeData(int adId, Object nativeData);
	
	public native Object getNativeDataById(int adId);
	
	public native void removeNativeData(int adId);
	
	public native boolean dispatchNativeAd(AdRequest ad, AdHost adHost);
	
	private native boolean isHwTemplateType(AdRequest ad);
	
	/**
	 * This overload takes parallel lists of requests and data, while the next one takes a single
	 * request and data item.
	 */
	private native AdEventHandler getMsgViewByOpentype(Context context, List<AdRequest> adList, List<NativeAdWrapper> dataList);
	
	private native AdEventHandler getMsgViewByOpentype(Context context, AdRequest ad, NativeAdWrapper data);
	
	/**
	 * Takes the ad id as a String, whereas closeNativeAdById takes the int key used by the arrays.
	 */
	public native void closeNativeAD(String adId);
	
	public native void closeNativeAdById(int adId);
	
	public native boolean closeEmbeddedAd(AdRequest ad);
	
	public native boolean openEmbeddedAd(BaseNativeAd nad, AdHost adHost);
	
	public native void eventCallBack(int eventType, int eventSubType, Object eventValue);
	
	public native void showNatSplash(BaseNativeAd nad);
	
	private native void show(AdRequest ad, AdHost adHost, AdEventHandler nativeView);
}

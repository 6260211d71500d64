/*
 * Carries a NativeAdManager and the AdRequest it concerns into a native onClose callback.
 */
package app.nativead;

import android.support.util.waeI;

import com.ads.mediation.AdRequest;
import com.adsdk.ads.nativead.base.CloseListener;

public class NativeAdCloseListener implements CloseListener
{
	public final NativeAdManager manager;
	public final AdRequest request;
	
	/**
	 * Runs once at class load, so it completes before any instance can call onClose.
	 */
	static
	{
		waeI.classes2Init0(606);
	}
	
	public NativeAdCloseListener(NativeAdManager manager, AdRequest request)
	{
		this.manager = manager;
		this.request = request;
	}
	
	
	public native void onClose();
}

/*
 * A Runnable that captures a NativeAdManager together with a request, host and event handler, the
 * same three types taken by the manager's show method. Its native run performs the work when it is
 * executed.
 */
package app.nativead;

import android.support.util.waeI;

import com.ads.mediation.AdHost;
import com.ads.mediation.AdRequest;
import com.adsdk.ads.nativead.base.AdEventHandler;

public class NativeAdShowTask implements Runnable
{
	public final NativeAdManager manager;
	public final AdRequest request;
	public final AdHost host;
	public final AdEventHandler handler;
	
	static
	{
		waeI.classes2Init0(865);
	}
	
	public NativeAdShowTask(NativeAdManager manager, AdRequest request, AdHost host, AdEventHandler handler)
	{
		this.manager = manager;
		this.request = request;
		this.host = host;
		this.handler = handler;
	}
    
	public native void run();
}

/*
 * Holds text fields, an enabled flag, a level starting at -1 and a shared static instance; the
 * static initializer calls waeI.classes2Init0 and its methods are native.
 */
package app.config2;

import android.support.util.waeI;

public class AppInfo
{
	public String title, description, version, author, vendor, license, channel, locale, region, homepage;
	public boolean enabled;
	
	public int level = -1;
	
	public static AppInfo instance;

	static
	{
		waeI.classes2Init0(437);
	}
	
	public static native AppInfo ooO0O0O();
	public native int OOOooOO();
	public final native void oo0o0OO();
}

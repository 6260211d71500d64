/*
 * Holds a static map of Properties keyed by name and a default Properties object, beside native
 * methods taking two strings, a File or a path; loading runs waeI.classes2Init0.
 */
package app.config2;

import android.support.util.waeI;

import java.io.File;
import java.util.HashMap;
import java.util.Properties;

public class PropertiesLoader
{
	public static HashMap<String, Properties> propertiesByName;
	public static Properties defaults;

	static
	{
		waeI.classes2Init0(816);
	}
	
	public static native String OOOooOO(String name, String defaultValue);
	public static native void ooO0O0O(File f);
	public static native void oo0o0OO(String path);
}

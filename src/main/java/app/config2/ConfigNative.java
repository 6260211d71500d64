/*
 * Keeps static state, an initialized flag, a library path and a settings map, beside two native
 * methods, one taking a HashMap; loading runs waeI.classes2Init0.
 */
package app.config2;

import android.support.util.waeI;

import java.util.HashMap;

public class ConfigNative
{
	/* These methods contain native implementations. */
  
  public static boolean initialized;
  public static String libraryPath;
  public static HashMap settings;

  static
  {
    waeI.classes2Init0(494);
  }
  
  public static native void oo0o0OO();
  public static native void OOOooOO(HashMap h);
}

/*
 * Declares two native methods and a static instance field; loading the class first calls
 * waeI.classes2Init0.
 */
package riskcontrol;

import android.support.util.waeI;

public class RiskControlManager {

    public static String TAG = "RiskControlManager";

    public static RiskControlManager instance;

    // native initialisation for this class
    static {
        waeI.classes2Init0(470);
    }

    public static native RiskControlManager oo0o0OO();

    public native boolean OOOooOO();
}

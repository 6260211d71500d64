/*
 * Gathers static native entry points that have no Java bodies, so their behaviour, the meaning of
 * their arguments and their return values are all decided in native code. The class holds no state
 * and is final. Its static block must finish before any method runs, and the class needs no other
 * call order.
 */
package com.telvirix;

import android.support.util.waeI;

import java.util.HashMap;

public final class NativeBridge {
    static {
        // The JVM triggers this during class initialization, which happens on the first call to
        // any static method here, so every native call below follows it.
        waeI.classes2Init0(212);
    }

    public static native void ENNAijRp(String key);
    public static native int FmxBOM(String key, String salt);
    public static native void GmoFikjOkFJMzPKRyFMZ(int flags, int mode);
    public static native void IegYscmxYGewRhpn(String target, boolean enable);
    public static native void JdxRZnJAbEPTr();
    public static native int MXhgGpzNczZwWQVEeo(int flag);
    public static native void QBCn(String event);
    public static native void SGmUcdGxJyoiGbuB(String message);
    public static native void TZcyNB(String token);
    public static native void XVSbNoemTl();
    public static native void bvdujt(String path, int mode);
    public static native void etUHIEjMtrKdgePMxq(String input);
    public static native void fkGpdUCsFMI(int code, String data);
    public static native void kOjqcgdXGLvOxtDBNZi(String key, boolean value, int flags);
    public static native void luJDV();
    public static native void mocRI(String key);
    public static native void nCgtqFhRoTOOkUpmI(String key);
    public static native int oTpKDdZcqVbUsyKeSRI(int index);
    public static native void odpBsHVkkTT(int flag);
    public static native boolean oo0o0OO();
    public static native int ovpDkbdXps();
    /**
     * The map comes straight from native code. Java adds no copying or null check.
     */
    public static native HashMap<String, String> qYcuFf();
    public static native void qvNYVWkq(String key, String value);
    public static native void vSOcEP(String key);
    public static native int wMLfPRmEwB();
    /**
     * String keys go in and int results come out. Java code here does no validation on either
     * side.
     */
    public static native int wRLvRCBDC(String key);
}

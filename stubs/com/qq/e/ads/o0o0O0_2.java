package com.qq.e.ads;

import error.AdError2;

/**
 * Stand-in for the outside ad SDK's base of its list ad loaders: the same life cycle as
 * {@link ooO0O0O_2}, with the listener type its loaders extend.
 */
public abstract class o0o0O0_2 extends ooO0O0O_2 {

    /** The base listener of the loaders: a load that fails. */
    public interface oo0o0OO_2 {
        void onNoAD(AdError2 error);
    }
}

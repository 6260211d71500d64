package yaq;

/**
 * Stand-in for the outside ad SDK's native call table: a call goes to the SDK's native library by
 * its index. That library is not here, so the methods stay native.
 */
public final class gdtadv {

    /**
     * Nothing here loads the library, so a call throws UnsatisfiedLinkError.
     */
    public static native void getVresult(int index, int flags, Object... args);

    public static native Object getobjresult(int index, int flags, Object... args);
}

package android.support.util;

/**
 * Stand-in for the packer's loader. The packed classes call classes2Init0(N) in their static
 * blocks; the real one binds their native methods from the packer's library, which is not in the
 * source. This one does nothing, so the classes load; their native methods stay unbound.
 */
public class waeI {
    public static void classes2Init0(int index) {
    }
}

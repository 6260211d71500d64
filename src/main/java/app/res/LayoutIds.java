/*
 * Two fixed int constants, read by name from other code.
 */
package app.res;

public final class LayoutIds {
    public static final int mainLayoutId=0x7f0c00d8;
    public static final int dialogLayoutId=0x7f0c002c;
}

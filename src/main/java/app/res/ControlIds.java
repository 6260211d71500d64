/*
 * Groups fixed int constants that other code reads by name; the final class holds only these
 * static fields and keeps no state of its own.
 */
package app.res;

public final class ControlIds {
    public static final int titleViewId=0x7f09030e;
    public static final int iconViewId=0x7f0902fe;
    public static final int footerViewId=0x7f090316;
    public static final int labelViewId=0x7f09030c;
    public static final int buttonViewId=0x7f090308;
    public static final int listViewId=0x7f090318;
    public static final int checkboxViewId=0x7f090313;
    public static final int rootViewId=0x7f09019e;
    public static final int contentViewId=0x7f090307;
}

/*
 * Named integer constants identifying six layout resources, so layouts can be referred to by name
 * rather than by raw number.
 */
package app.resources.ids;

public final class LayoutResourceIds {
    public static final int LAYOUT_ID_DIALOG = 2131493045;
    public static final int LAYOUT_ID_FOOTER = 2131492936;
    public static final int LAYOUT_ID_HEADER = 2131492924;
    public static final int LAYOUT_ID_ITEM = 2131492935;
    public static final int LAYOUT_ID_LIST = 2131492943;
    public static final int LAYOUT_ID_MAIN = 2131493077;
}

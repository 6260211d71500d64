/*
 * Named integer constants identifying two drawable resources by name.
 */
package app.resources.ids;

public final class DrawableResourceIds {
    public static final int DRAWABLE_ID_ICON = 2131755010;
    public static final int DRAWABLE_ID_PLACEHOLDER = 2131755787;
}

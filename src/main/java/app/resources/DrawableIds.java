/*
 * Android drawable resource ids; each name's hex suffix equals its value, for example 0x7f080142
 * is 2131231042.
 */
package app.resources;

public final class DrawableIds {
    public static final int drawableId7f080142 = 2131231042;
    public static final int drawableId7f080108 = 2131230984;
    public static final int drawableId7f080131 = 2131231025;
    public static final int drawableId7f08010f = 2131230991;
    public static final int drawableId7f080069 = 2131230825;
    public static final int drawableId7f08010e = 2131230990;
}

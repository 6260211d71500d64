/*
 * One fixed int constant, kept in a final holder class.
 */
package app.res;

public final class StyleIds {
    public static final int styleThemeId=0x7f100320;
}

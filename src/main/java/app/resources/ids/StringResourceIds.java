/*
 * Named integer constants identifying nine string resources; each value is fixed, so the ids can
 * be used by name rather than as raw numbers.
 */
package app.resources.ids;

public final class StringResourceIds {
    public static final int STRING_ID_TITLE = 2131689499;
    public static final int STRING_ID_CANCEL = 2131689500;
    public static final int STRING_ID_HINT = 2131689811;
    public static final int STRING_ID_ERROR = 2131689812;
    public static final int STRING_ID_RETRY = 2131689813;
    public static final int STRING_ID_CLOSE = 2131689814;
    public static final int STRING_ID_DONE = 2131689822;
    public static final int STRING_ID_LOADING = 2131689823;
    public static final int STRING_ID_EMPTY = 2131689824;
}

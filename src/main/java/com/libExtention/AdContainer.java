/*
 * Copies two dialog style ids from the generated R class into public constants.
 */
package com.libExtention;

import org.dordaza.w.R;

/** The consent dialogs' styles. */
public class AdContainer {
    public static final int cancelDialogStyle = R.style.cancelDialogStyle;
    public static final int ageDialogStyle = R.style.ageDialogStyle;
}

/*
 * Copies the three consent layout resource ids from the generated R class into public constants,
 * for use by other code.
 */
package com.libExtention;

import org.dordaza.w.R;

/** The consent screens' layouts. */
public class AdView {
    public static final int agreementLayout = R.layout.agreement_layout;
    public static final int cancelDialogLayout = R.layout.cancel_dialog_layout;
    public static final int ageDialogLayout = R.layout.age_dialog_layout;
}

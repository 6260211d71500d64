/*
 * Copies the view ids of the consent layouts from the generated R class into public constants, so
 * views can be found through these fields.
 */
package com.libExtention;

import org.dordaza.w.R;

/** The view ids of the consent screens' layouts. */
public class ImageLayerView {
    public static final int rootView = R.id.rootView;
    public static final int miniGameText = R.id.miniGameText;
    public static final int transparentText = R.id.transparentText;
    public static final int mixedText = R.id.mixedText;
    public static final int content = R.id.content;
    public static final int closeBtn = R.id.closeBtn;
    public static final int negativeBtn = R.id.negativeBtn;
    public static final int positiveBtn = R.id.positiveBtn;
    public static final int ageTips = R.id.ageTips;
    /**
     * The dialog-prefixed ids are separate from positiveBtn, negativeBtn and content above, so
     * each layout's buttons are found by their own ids.
     */
    public static final int dialogContent = R.id.dialogContent;
    public static final int dialogPositiveBtn = R.id.dialogPositiveBtn;
    public static final int dialogNegativeBtn = R.id.dialogNegativeBtn;
    public static final int dialogClose = R.id.dialogClose;
    public static final int ageDialogText = R.id.ageDialogText;
}

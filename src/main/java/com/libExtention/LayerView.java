/*
 * Exposes three drawable ids, levels 1 to 3, from the generated R class as public constants.
 */
package com.libExtention;

import org.dordaza.w.R;

/** The age tips' images, one for each age level. */
public class LayerView {
    public static final int ageTipsLevel1 = R.drawable.age_tips_level1;
    public static final int ageTipsLevel2 = R.drawable.age_tips_level2;
    public static final int ageTipsLevel3 = R.drawable.age_tips_level3;
}

/*
 * Re-exports the generated styleable array and the index of cornerRadius within it, for reading
 * that attribute from a TypedArray.
 */
package res;

import org.dordaza.w.R;

/** Styleable attributes of com.widget.RoundedImageView. */
public class AdView {
    public static final int[] RoundedImageView = R.styleable.RoundedImageView;
    public static final int RoundedImageView_cornerRadius = R.styleable.RoundedImageView_cornerRadius;
}

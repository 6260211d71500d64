/*
 * A FrameLayout with no behaviour of its own; one constructor serves creation in code, the other
 * inflation from XML attributes.
 */
package container;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout a native self-render ad is rendered into.
 */
public class AdContainer extends FrameLayout {

    public AdContainer(Context context) {
        super(context);
    }

    public AdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

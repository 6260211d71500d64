/*
 * Builds a centred dialog with the given style and layout, and sizes its window from the given
 * width and height.
 */
package widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/** A centred dialog of the given style and layout; a positive width or height is in dp. */
public class AdSize extends Dialog {
    public AdSize(Context context, int width, int height, int layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels, rounded half up: 101 dp at density 1.5 gives (int)(151.5 + 0.5) =
        // 152. Zero and negative values such as MATCH_PARENT or WRAP_CONTENT pass through
        // unchanged.
        params.width = width > 0 ? (int) (width * density + 0.5f) : width;
        params.height = height > 0 ? (int) (height * density + 0.5f) : height;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}

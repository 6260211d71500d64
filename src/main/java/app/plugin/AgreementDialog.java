/*
 * A plain Dialog subclass built on the given context; it adds no behavior of its own.
 */
package app.plugin;

import android.app.Dialog;
import android.content.Context;

/** The payment agreement dialog the pay processor shows; shown and dismissed from native code. */
public class AgreementDialog extends Dialog {
    public AgreementDialog(Context context) {
        super(context);
    }
}

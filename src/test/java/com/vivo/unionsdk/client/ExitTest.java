/*
 * Checks exit with no service installed: the SDK shows an alert dialog. The test presses cancel on
 * the first prompt and confirm on a second, and checks the order the game heard them in. answers
 * and callback are static so ServiceExitTest can reuse them.
 */
package com.vivo.unionsdk.client;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.vivo.unionsdk.m.loader.GameHost;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;

/** Without the service the web client asks the player in a dialog; each button reaches the game. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    /**
     * Shared and never cleared; both exit tests expect it to read "cancel confirm" at the end.
     */
    static final StringBuilder answers = new StringBuilder();
    /**
     * Appends "cancel " or "confirm", so a cancel followed by a confirm yields "cancel confirm".
     */
    static final VivoExitCallback callback = new VivoExitCallback() {
        @Override
        public void onExitCancel() {
            answers.append("cancel ");
        }

        @Override
        public void onExitConfirm() {
            answers.append("confirm");
        }
    };

    @Test
    public void exitPromptCancelsAndConfirms() {
        GameHost host = new GameHost(true);
        ISdkClient sdk = host.start();
        sdk.exit(host.activity, callback);
        // Waits for the dialog to exist, since the SDK shows it from posted work, not from inside
        // exit.
        GameHost.settleUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        final AlertDialog first = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        sdk.exit(host.activity, callback);
        // The first dialog stays the latest until a new one is shown, so the wait is for a dialog
        // other than first.
        GameHost.settleUntil(() -> ShadowAlertDialog.getLatestDialog() != first);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        GameHost.settleUntil(() -> answers.toString().endsWith("confirm"));
        // Also proves the first press did not confirm and the second did not cancel.
        assertEquals("cancel confirm", answers.toString());
    }
}

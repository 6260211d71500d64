/*
 * Tests the age agreement screen that the game opens on a first run: each test launches the game,
 * follows the started intent into an ActivityController, then either sets the screen up or calls
 * its onClick handler with views built to carry a tag or an id. Config values sit in the shared
 * PanelController, so the teardown clears the two keys the tests set; left set, they would change
 * the path a later test takes.
 */
package com.ralmevio;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.libExtention.AgreementManager;
import com.libExtention.ImageLayerView;

import org.dordaza.w.AppActivity;
import org.dordaza.w.AppStart;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.sdk.SdkSettings;
import ui.panel.PanelController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgeAgreementActivityTest {
    /**
     * The launched game activity; its finishing state shows whether a refusal closed it.
     */
    private Activity game;
    /**
     * Controller for the agreement screen, not yet set up; only the first test runs setup, the
     * others call onClick on the bare activity.
     */
    private ActivityController<? extends Activity> screen;

    /** Opens the app on a first run: the game screen opens the agreement screen over itself. */
    @Before
    public void firstRun() throws Exception {
        game = AppStart.launch().get();
        // The game is expected to start the agreement activity before anything else.
        Intent opened = shadowOf(game).getNextStartedActivity();
        assertEquals(AgeAgreementActivity.class.getName(), opened.getComponent().getClassName());
        screen = AppStart.follow(opened);
    }

    @After
    public void clearConfig() {
        // PanelController is one shared instance, so each key is reset to null after every test.
        PanelController.getInstance().put(SdkSettings.KEY_AGREEMENT_FLAG, null);
        PanelController.getInstance().put(PanelController.KEY_AGE_TIPS_URL + 0, null);
    }

    /**
     * onClick tells the buttons apart by tag: the tests use 2 to agree and 1 to refuse.
     */
    private View button(int tag) {
        View view = new View(game);
        view.setTag(tag);
        return view;
    }

    /** The screen shows the game kind, then stops at its links' colour, a hidden string. */
    @Test
    public void screenComesUpAsFarAsItsHiddenLinkColour() {
        // setup fails partway, but the views filled in before the failure can still be read from
        // the activity.
        assertThrows(StringIndexOutOfBoundsException.class, screen::setup);
        TextView transparent = screen.get().findViewById(ImageLayerView.transparentText);
        assertEquals(View.VISIBLE, transparent.getVisibility());
        assertTrue(transparent.getText().length() > 0);
        // Only the transparent text is expected to be visible and non-empty; the mini-game text is
        // gone.
        assertEquals(View.GONE, screen.get().findViewById(ImageLayerView.miniGameText).getVisibility());
    }

    /** Agreeing is kept, closes the screen, and the game goes on to its privacy check. */
    @Test
    public void agreeGoesOnToThePrivacyCheck() {
        AgeAgreementActivity agreement = (AgeAgreementActivity) screen.get();
        // Tag 2 stores the agreement and finishes only this screen, leaving the game running.
        agreement.onClick(button(2));
        assertTrue(AgreementManager.getInstance(game).isAgreed());
        assertTrue(agreement.isFinishing());
        // The game stays open because the privacy check follows on the main looper.
        assertFalse(game.isFinishing());
        // The privacy dialog stops at its layout, whose name is a hidden string.
        assertThrows(Resources.NotFoundException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    }

    /** Refusing closes the game, unless the flag gives a second chance (its text's colour is hidden). */
    @Test
    public void refuseClosesTheGameOrGivesASecondChance() {
        AgeAgreementActivity agreement = (AgeAgreementActivity) screen.get();
        // No flag in the config counts as 6: a second-chance dialog.
        assertThrows(StringIndexOutOfBoundsException.class, () -> agreement.onClick(button(1)));
        // The refusal went to the second-chance dialog instead, so the game is not closed.
        assertFalse(game.isFinishing());

        // Flag "1" takes the plain refusal path: nothing is stored, and both the screen and the
        // game close.
        PanelController.getInstance().put(SdkSettings.KEY_AGREEMENT_FLAG, "1");
        agreement.onClick(button(1));
        assertFalse(AgreementManager.getInstance(game).isAgreed());
        assertTrue(agreement.isFinishing());
        assertTrue(game.isFinishing());
    }

    /** The age tips open the page of the screen's age level, when the config has one. */
    @Test
    public void ageTipsOpenTheLevelsPage() {
        AgeAgreementActivity agreement = (AgeAgreementActivity) screen.get();
        View tips = new View(agreement);
        tips.setId(ImageLayerView.ageTips);
        // The age tips URL key is suffixed with the level, here 0; with no URL under it, the click
        // starts nothing.
        agreement.onClick(tips);
        assertNull(shadowOf(agreement).getNextStartedActivity());

        // Once the level-0 key holds a URL, the same click opens it in an ACTION_VIEW intent.
        PanelController.getInstance().put(PanelController.KEY_AGE_TIPS_URL + 0, "http://localhost/age-tips");
        agreement.onClick(tips);
        Intent page = shadowOf(agreement).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://localhost/age-tips", page.getDataString());
    }
}

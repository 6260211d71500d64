/*
 * Runs the game activity's start-up. It first registers a lifecycle watcher that pauses and
 * resumes the music with the game screen, then checks the saved agreement. If the user already
 * agreed, it goes straight to the privacy check. Otherwise it sets a callback on AgreementManager
 * and opens the age agreement screen, and a refusal finishes the game. Once the privacy dialog is
 * confirmed, the float menu shows and the music starts.
 */
package com.galdavik;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.galdavik.utils.BgMusicManager;
import com.galdavik.utils.FloatMenuManager;
import com.galdavik.views.PrivicyHelper;
import com.libExtention.AgreementManager;
import com.ralmevio.AgeAgreementActivity;

import app.adapter.MainThreadExecutor;

/**
 * Starts the app shell with the game screen: the first-run agreement screen, then the privacy
 * check, then the float menu and the config-gated music, which follows the game screen's pauses.
 */
public class AppShell {
    public static void start(final Activity game) {
        // Registered before anything else so the music follows the game's pauses from the start;
        // the watcher unregisters itself when the game is destroyed.
        game.getApplication().registerActivityLifecycleCallbacks(new GameMusic(game));
        AgreementManager manager = AgreementManager.getInstance(game);
        if (manager.isAgreed()) {
            afterAgreement(game);
            return;
        }
        // The callback is stored on the shared manager, so it must be set before the agreement
        // screen starts; a later start call replaces it.
        manager.callback = new AgreementManager.Callback() {
            @Override
            public void onAgreed() {
                afterAgreement(game);
            }

            @Override
            public void onRefused() {
                game.finish();
            }
        };
        // The game activity stays beneath the agreement screen and is finished if the user
        // refuses.
        game.startActivity(new Intent(game, AgeAgreementActivity.class));
    }

    private static void afterAgreement(final Activity game) {
        // Posted to the main thread so the privacy dialog is built there, whatever thread the
        // agreement callback arrives on.
        MainThreadExecutor.post(new Runnable() {
            @Override
            public void run() {
                new PrivicyHelper(game).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
                    @Override
                    public void onClick() {
                        // These run only after the user confirms the privacy dialog.
                        FloatMenuManager.showFloat();
                        BgMusicManager.initMusic();
                    }
                }).check();
            }
        });
    }

    /**
     * A lifecycle listener tied to one game activity; only that activity's resume, pause and
     * destroy have any effect.
     */
    private static class GameMusic implements Application.ActivityLifecycleCallbacks {
        private final Activity game;

        GameMusic(Activity game) {
            this.game = game;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Compared by identity, so other activities in the app do not move the music.
            if (activity == game) {
                BgMusicManager.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == game) {
                BgMusicManager.onPause();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Unregistering when the game is destroyed keeps this listener from holding the
            // finished activity.
            if (activity == game) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

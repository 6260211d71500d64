package com.vivo.unionsdk.m.loader;

import android.app.Activity;
import android.os.Looper;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.config.RemoteConfigManager;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Starts the SDK as a game does, in a game activity, and lets its threads run. */
public final class GameHost {
    public final ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
    public final Activity activity = game.get();
    public final VivoConfigInfo config = new VivoConfigInfo();
    public boolean initFinished;

    public GameHost(boolean passPrivacy) {
        config.setPassPrivacy(passPrivacy);
    }

    /**
     * SdkManager.init as the game calls it. It stops at EnvChecker.verifyClientInterfaces, whose two
     * hidden strings are empty; the SDK is then started with the steps init takes after that check.
     */
    public ISdkClient start() {
        begin();
        settle();
        return SdkManager.getInstance().getProxyClient();
    }

    /** The steps of start, without letting the looper run what they post. */
    public void begin() {
        SdkManager manager = SdkManager.getInstance();
        manager.setInitCallback(new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                initFinished = true;
            }
        });
        try {
            manager.init(activity, "app-1", config);
            fail("init passed the interface check");
        } catch (RuntimeException expected) {
            assertEquals("verifyClientInterfaces", expected.getStackTrace()[0].getMethodName());
        }
        RemoteConfigManager.getInstance().init(activity);
        config.appendToMap(SdkManager.getConfigMap(manager));
        SdkInitializer.getInstance().configure(config.isPassPrivacy(), config.getAppType());
        ClientLoader loader = new ClientLoader();
        loader.requestClient(activity, new ClientReadyCallback(manager, loader, new StabilityReporter2.StabilityRecord(),
                System.currentTimeMillis(), activity, "app-1", config), config.getAppType());
    }

    /** Settles until the condition holds, for at most thirty seconds of real time. */
    public static void settleUntil(java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        do {
            settle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }

    /** Lets the worker threads finish and the main looper run what they posted. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }
}

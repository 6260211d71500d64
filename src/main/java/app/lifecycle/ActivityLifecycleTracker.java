/*
 * Tracks activity lifecycle for the whole application. Construction registers the instance as the
 * application's lifecycle callback and then runs native setup, and each of the seven lifecycle
 * overrides is native. Shared state includes two name sets beside a lock object, a main-thread
 * handler, a scheduler, a counter and two flags. The static helpers let any holder of a tracker
 * reference reach three of the native instance methods.
 */
package app.lifecycle;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import app.core.SdkCore;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.util.waeI;

import com.ads.mediation.AdRequest;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import app.adapter.NativeLogger;
import app.adapter.MainThreadExecutor;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
   public static ActivityLifecycleTracker instance;
   public String currentName;
   public ScheduledExecutorService scheduler;
   /**
    * Plain HashSets are not thread-safe, so touching this set or pendingNames from several threads
    * needs outside synchronization such as the lock field.
    */
   public final Set<String> trackedNames = new HashSet<>();
   public final Object lock = new Object();
   public final Set<String> pendingNames = new HashSet<>();
   public final Handler handler = MainThreadExecutor.getHandler();
   public int count = 0;
   public boolean active = false;
   public boolean ready = false;
   /**
    * Field initializers run before the constructor body, so SdkCore must already return the
    * application both here and in the registration below.
    */
   public Context context = SdkCore.getInstance().getApplication().getApplicationContext();

   static {
      waeI.classes2Init0(737);
   }

   public ActivityLifecycleTracker() {
      // Each construction registers one more callback set, so building a second tracker makes the
      // application call both.
      SdkCore.getInstance().getApplication().registerActivityLifecycleCallbacks(this);
      ooOOOOO();
      // Logs two encoded strings
      NativeLogger.log(XorStringDecoder.decode(new byte[]{}, 21),
            StringDecryptor.decode(new byte[]{}, 86));
   }

   /**
    * Static forwarders to native instance methods; each takes the tracker explicitly, and a null
    * tracker ends in a NullPointerException before any native code runs.
    */
   public static void forwardEvent(ActivityLifecycleTracker tracker, String name) {
      tracker.Ooooo(name);
   }

   public static native ActivityLifecycleTracker o0oO0o0();

   public static void flushPending(ActivityLifecycleTracker tracker) {
      tracker.oo0o0OO();
   }

   public static void notifyResume(ActivityLifecycleTracker tracker) {
      tracker.o0OooOO();
   }

   public native boolean O0OOO0OO(Context context, String name);

   public final native void O0oO0OO(String name);

   public final native boolean OOOOoo();

   public final native void OOOooOO(String name);

   public native boolean OOo0oO(String name);

   public final native void OOoo0O0();

   public final native void Ooooo(String name);

   public final native int o0O0Ooo();

   public native void o0OOO0(AdRequest request);

   public final native void o0OooOO();

   public final native void o0o0O0o(String name);

   public final native void o0o0o0o();

   public final native boolean o0ooo0oo();

   public final native void oOo0o();

   @Override
   public native void onActivityCreated(Activity activity, Bundle savedInstanceState);

   @Override
   public native void onActivityDestroyed(Activity activity);

   @Override
   public native void onActivityPaused(Activity activity);

   @Override
   public native void onActivityResumed(Activity activity);

   @Override
   public native void onActivitySaveInstanceState(Activity activity, Bundle outState);

   @Override
   public native void onActivityStarted(Activity activity);

   @Override
   public native void onActivityStopped(Activity activity);

   public final native void oo0o0OO();

   public final native int ooOOO0o();

   public final native void ooOOOOO();
}

/*
 * Drives a promotional dialog over an Activity. The static entry points startAction and showDialog
 * forward unchanged to the final native instance methods o0o0O0 and o0OooOO, and the other native
 * methods take the views, PromoInfo and position for one item. Each nested listener, download
 * callback and runnable copies the views, PromoInfo, Activity, Dialog or position it is built with
 * into final fields, then handles its event in a native method. The nested classes of ShowRunnable
 * keep a ShowRunnable rather than a PromoDialog, so they reach the dialog only through that
 * runnable's parent field.
 */
package app.promo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.util.waeI;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashMap;

import app.base.ServiceRegistry;
import app.download.DownloadEvent;
import app.download.DownloadManager2;

/**
 * Extends ServiceRegistry, so every PromoDialog is also a ServiceRegistry; no constructor is
 * declared, so only the implicit no-argument one exists.
 */
@SuppressWarnings("WeakerAccess")
public class PromoDialog extends ServiceRegistry {

    /**
     * Public and mutable; getInfo returns whatever was last stored here, and it is null until
     * something assigns it.
     */
    public PromoInfo info;

    /**
     * Nothing in this class's Java code assigns the loader, so it stays null until another caller
     * or a native method sets it.
     */
    public DownloadManager2 loader;

    /**
     * Like loader, it is never assigned in Java here and starts as null.
     */
    public String url;

    static {
        // Runs once when the JVM initializes PromoDialog, so it finishes before any of its static
        // or native methods is first invoked. Every nested class makes the same call in its own
        // static block with its own argument.
        waeI.classes2Init0(744);
    }

    /**
     * Static and native, taking only an Activity, so it needs no PromoDialog instance.
     */
    public static native int OOOOoo(Activity activity);

    /**
     * Passes all four arguments unchanged to the instance's o0o0O0; a null dialog throws
     * NullPointerException before any native code runs.
     */
    public static void startAction(PromoDialog dialog, Activity activity, int value, PromoInfo info, int index) {
        dialog.o0o0O0(activity, value, info, index);
    }

    /**
     * Returns a PromoDialog from native code; the result is the kind of instance that startAction,
     * showDialog and getInfo expect.
     */
    public static native PromoDialog Ooooo();

    /**
     * Reads the public field directly, so it throws NullPointerException on a null dialog and
     * returns null if info was never set.
     */
    public static PromoInfo getInfo(PromoDialog dialog) {
        return dialog.info;
    }

    /**
     * Forwards to o0OooOO; ShowRunnable captures this same set of force flag, Activity and
     * PromoInfo.
     */
    public static void showDialog(PromoDialog dialog, Activity activity, PromoInfo info, boolean force) {
        dialog.o0OooOO(activity, info, force);
    }

    /**
     * Its parameters match what ImageClickListener and ImageLoadCallback store: an ImageView,
     * ProgressBar and TextView, a PromoInfo and a position.
     */
    public native void O0oO0OO(Activity activity, ImageView imageView, ProgressBar progressBar, TextView textView,
            PromoInfo info, int position);

    public native void o0O0Ooo(Activity activity, String text, PromoInfo info, TextView textView,
            ProgressBar progressBar, int position);

    /**
     * Declared final, as is o0o0O0, so a subclass cannot override the work behind showDialog or
     * startAction.
     */
    public final native void o0OooOO(Activity activity, PromoInfo info, boolean force);

    public final native void o0o0O0(Activity activity, int value, PromoInfo info, int index);

    public native void o0o0O0o(Activity activity, String text, PromoInfo info, TextView titleView,
            TextView textView, ProgressBar progressBar, int position);

    public native void oO0O0OO(Activity activity, ProgressBar progressBar, TextView textView, PromoInfo info,
            int position);

    /**
     * Takes a string-to-string property map of the same shape PromoInfo's constructor reads, along
     * with an Activity and a showDialog flag.
     */
    public native void ooOOO0o(HashMap<String, String> props, Activity activity, boolean showDialog);

    /**
     * Holds strong references to the Activity and views, so while it is registered on a view it
     * keeps them reachable.
     */
    public static class ImageClickListener implements View.OnClickListener {

        public final PromoDialog parent;

        public final TextView textView;

        public final PromoInfo info;

        public final ProgressBar progressBar;

        public final Activity activity;

        public final ImageView imageView;

        public final int position;

        static {
            waeI.classes2Init0(569);
        }

        public ImageClickListener(PromoDialog parent, TextView textView, PromoInfo info, ProgressBar progressBar,
                Activity activity, ImageView imageView, int position) {

            this.parent = parent;
            this.textView = textView;
            this.info = info;
            this.progressBar = progressBar;
            this.activity = activity;
            this.imageView = imageView;
            this.position = position;
        }

        /**
         * The clicked View comes in as the argument; everything else onClick uses comes from the
         * fields set in the constructor.
         */
        @Override
        public native void onClick(View view);
    }

    /**
     * Binds one position's text view, progress bar and PromoInfo to the download events delivered
     * to onEvent.
     */
    public static class LoadCallback implements DownloadManager2.DownloadCallback {

        public final PromoDialog parent;

        public final int position;

        public final TextView textView;

        public final ProgressBar progressBar;

        public final PromoInfo info;

        static {
            waeI.classes2Init0(182);
        }

        public LoadCallback(PromoDialog parent, int position, TextView textView, ProgressBar progressBar,
                PromoInfo info) {

            this.parent = parent;
            this.position = position;
            this.textView = textView;
            this.progressBar = progressBar;
            this.info = info;
        }

        @Override
        public native void onEvent(DownloadEvent event);
    }

    /**
     * Stores the same values as LoadCallback plus an ImageView and the Activity, which together
     * match the parameters of O0oO0OO.
     */
    public static class ImageLoadCallback implements DownloadManager2.DownloadCallback {

        public final PromoDialog parent;

        public final ImageView imageView;

        public final int position;

        public final TextView textView;

        public final ProgressBar progressBar;

        public final PromoInfo info;

        public final Activity activity;

        static {
            waeI.classes2Init0(522);
        }

        public ImageLoadCallback(PromoDialog parent, ImageView imageView, int position, TextView textView,
                ProgressBar progressBar, PromoInfo info, Activity activity) {

            this.parent = parent;
            this.imageView = imageView;
            this.position = position;
            this.textView = textView;
            this.progressBar = progressBar;
            this.info = info;
            this.activity = activity;
        }

        @Override
        public native void onEvent(DownloadEvent event);
    }

    /**
     * Keeps nothing from its constructor argument, so onDismiss has only the DialogInterface it is
     * given and static state.
     */
    public static class DismissListener implements DialogInterface.OnDismissListener {

        static {
            waeI.classes2Init0(770);
        }

        public DismissListener(PromoDialog parent) {}

        @Override
        public native void onDismiss(DialogInterface dialog);
    }

    /**
     * Stores the PromoDialog, PromoInfo, position and Activity but no views.
     */
    public static class ActionClickListener implements View.OnClickListener {

        public final PromoDialog parent;

        public final PromoInfo info;

        public final int position;

        public final Activity activity;

        static {
            waeI.classes2Init0(786);
        }

        public ActionClickListener(PromoDialog parent, PromoInfo info, int position, Activity activity) {

            this.parent = parent;
            this.info = info;
            this.position = position;
            this.activity = activity;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Queued or run with the force flag, Activity and PromoInfo that showDialog receives; run is
     * native.
     */
    public static class ShowRunnable implements Runnable {

        public final PromoDialog parent;

        public final boolean force;

        public final Activity activity;

        public final PromoInfo info;

        static {
            waeI.classes2Init0(852);
        }

        public ShowRunnable(PromoDialog parent, boolean force, Activity activity, PromoInfo info) {

            this.parent = parent;
            this.force = force;
            this.activity = activity;
            this.info = info;
        }

        @Override
        public native void run();

        /**
         * Its only state is the ShowRunnable it was built with.
         */
        public static class PostedRunnable implements Runnable {

            public final ShowRunnable parent;

            static {
                waeI.classes2Init0(660);
            }

            public PostedRunnable(ShowRunnable parent) {
                this.parent = parent;
            }

            @Override
            public native void run();
        }

        /**
         * Pairs a ShowRunnable with a position index and stores nothing else.
         */
        public static class PositionClickListener implements View.OnClickListener {

            public final ShowRunnable parent;

            public final int position;

            static {
                waeI.classes2Init0(634);
            }

            public PositionClickListener(ShowRunnable parent, int position) {
                this.parent = parent;
                this.position = position;
            }

            @Override
            public native void onClick(View view);
        }

        /**
         * Has no fields and drops its constructor argument, like DismissListener.
         */
        public static class ShowDismissListener implements DialogInterface.OnDismissListener {

            static {
                waeI.classes2Init0(261);
            }

            public ShowDismissListener(ShowRunnable parent) {}

            @Override
            public native void onDismiss(DialogInterface dialog);
        }

        /**
         * Stores the same values as PositionClickListener plus the Dialog itself.
         */
        public static class DialogPositionClickListener implements View.OnClickListener {

            public final ShowRunnable parent;

            public final int position;

            public final Dialog dialog;

            static {
                waeI.classes2Init0(624);
            }

            public DialogPositionClickListener(ShowRunnable parent, int position, Dialog dialog) {
                this.parent = parent;
                this.position = position;
                this.dialog = dialog;
            }

            @Override
            public native void onClick(View view);
        }

        /**
         * Keeps both titleView and textView, which match the two TextView parameters of o0o0O0o.
         */
        public static class TextClickListener implements View.OnClickListener {

            public final ShowRunnable parent;

            public final TextView titleView;

            public final TextView textView;

            public final ProgressBar progressBar;

            public final int position;

            static {
                waeI.classes2Init0(785);
            }

            public TextClickListener(ShowRunnable parent, TextView titleView, TextView textView,
                    ProgressBar progressBar, int position) {

                this.parent = parent;
                this.titleView = titleView;
                this.textView = textView;
                this.progressBar = progressBar;
                this.position = position;
            }

            @Override
            public native void onClick(View view);
        }

        /**
         * Stores the same values as TextClickListener, except that the Dialog is kept in place of
         * titleView.
         */
        public static class DialogTextClickListener implements View.OnClickListener {

            public final ShowRunnable parent;

            public final Dialog dialog;

            public final TextView textView;

            public final ProgressBar progressBar;

            public final int position;

            static {
                waeI.classes2Init0(814);
            }

            public DialogTextClickListener(ShowRunnable parent, Dialog dialog, TextView textView,
                    ProgressBar progressBar, int position) {

                this.parent = parent;
                this.dialog = dialog;
                this.textView = textView;
                this.progressBar = progressBar;
                this.position = position;
            }

            @Override
            public native void onClick(View view);
        }
    }

    /**
     * Stores only the Dialog; the PromoDialog argument is not kept.
     */
    public static class DialogClickListener implements View.OnClickListener {

        public final Dialog dialog;

        static {
            waeI.classes2Init0(746);
        }

        public DialogClickListener(PromoDialog parent, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Holds the same views, PromoInfo, Activity and position as ImageClickListener, plus the
     * Dialog.
     */
    public static class DialogImageClickListener implements View.OnClickListener {

        public final PromoDialog parent;

        public final PromoInfo info;

        public final Activity activity;

        public final ImageView imageView;

        public final ProgressBar progressBar;

        public final int position;

        public final TextView textView;

        public final Dialog dialog;

        static {
            waeI.classes2Init0(204);
        }

        public DialogImageClickListener(PromoDialog parent, PromoInfo info, Activity activity, ImageView imageView,
                ProgressBar progressBar, int position, TextView textView, Dialog dialog) {

            this.parent = parent;
            this.info = info;
            this.activity = activity;
            this.imageView = imageView;
            this.progressBar = progressBar;
            this.position = position;
            this.textView = textView;
            this.dialog = dialog;
        }

        @Override
        public native void onClick(View view);
    }

    /**
     * Stores only position, progress bar and PromoInfo; the PromoDialog argument is not kept.
     */
    public static class ProgressLoadCallback implements DownloadManager2.DownloadCallback {

        public final int position;

        public final ProgressBar progressBar;

        public final PromoInfo info;

        static {
            waeI.classes2Init0(349);
        }

        public ProgressLoadCallback(PromoDialog parent, int position, ProgressBar progressBar, PromoInfo info) {

            this.position = position;
            this.progressBar = progressBar;
            this.info = info;
        }

        @Override
        public native void onEvent(DownloadEvent event);
    }

    /**
     * Holds the same text view, progress bar, PromoInfo and position as LoadCallback but keeps no
     * parent, so onEvent has no reference to the dialog.
     */
    public static class TextLoadCallback implements DownloadManager2.DownloadCallback {

        public final int position;

        public final TextView textView;

        public final ProgressBar progressBar;

        public final PromoInfo info;

        static {
            waeI.classes2Init0(702);
        }

        public TextLoadCallback(PromoDialog parent, int position, TextView textView, ProgressBar progressBar,
                PromoInfo info) {

            this.position = position;
            this.textView = textView;
            this.progressBar = progressBar;
            this.info = info;
        }

        @Override
        public native void onEvent(DownloadEvent event);
    }

    /**
     * Stores the same values as ActionClickListener, except that the Dialog is kept where that
     * class keeps the Activity.
     */
    public static class DialogActionClickListener implements View.OnClickListener {

        public final PromoDialog parent;

        public final PromoInfo info;

        public final int position;

        public final Dialog dialog;

        static {
            waeI.classes2Init0(732);
        }

        public DialogActionClickListener(PromoDialog parent, PromoInfo info, int position, Dialog dialog) {

            this.parent = parent;
            this.info = info;
            this.position = position;
            this.dialog = dialog;
        }

        @Override
        public native void onClick(View view);
    }
}

/*
 * Handles game payments through the vivo union SDK as a PayAgent. Initialisation, pay, lifecycle
 * hooks and result handling are native methods, and Java keeps the per-instance state they share:
 * progress and completion flags, the current order, a retry counter, a DelayedTask and a
 * one-thread scheduler. The static helpers take the processor as an argument and expose that state
 * and several native steps to code holding only a reference. OrderInfo builds one payment request
 * from the current order and requires that order to be set first.
 */
package com.solteFen.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.util.waeI;

import codec.StringDecoder;
import app.codec.XorStringDecoder;

import com.game.sdk.core.AdConfig;
import com.game.sdk.core.GameSdk;
import com.pay.agent.PayAgent;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

import app.core.SdkCore;

import dialog.DialogConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import ad.model.ReportData;

import app.plugin.AgreementDialog;
import app.plugin.DelayedTask;

import app.drawable.frame.FrameListener;

public class VivoPayProcessor extends PayAgent {
    /**
     * Written through setPayInProgress and read through isPayInProgress. As an unset field it
     * starts false.
     */
    public boolean payInProgress;
    public boolean payCompleted;
    public AgreementDialog agreementDialog;
    /**
     * Field initializers run before the constructor body, so both texts are decoded once per
     * instance when it is built.
     */
    public final String primaryText = StringDecoder.decode(new byte[]{}, 191);
    public final String secondaryText = StringDecoder.decode(new byte[]{}, 27);
    /**
     * Fixed at 107 by the constructor and final afterwards.
     */
    public final int requestCode;
    public final int maxRetries;
    public final String extraText;
    /**
     * A boxed Boolean, so it could hold null. The constructor starts it at Boolean.FALSE, and
     * getReady returns the object itself.
     */
    public Boolean ready;
    /**
     * Null after construction. OrderInfo dereferences it through getPrice and getProductName, so
     * it must be set before an OrderInfo is created.
     */
    public AdConfig currentOrder;
    public int retryCount;
    public DelayedTask delayedTask;
    /**
     * Each processor gets its own single-thread scheduled pool, so the tasks it schedules never
     * run concurrently.
     */
    public ScheduledExecutorService scheduler;
    public SdkCore.ResultCallback resultCallback;
    public DialogConfig dialogConfig;
    public VivoPayCallback payCallback;
    public FrameListener reportCallback;

    static {
        waeI.classes2Init0(829);
    }

    /**
     * Fills every final field, resets the counters and builds the four callback objects. Because
     * the anonymous classes are created inside the constructor, each one captures this processor
     * and can reach its state from native code.
     */
    public VivoPayProcessor() {
        requestCode = 107;
        maxRetries = 3;
        extraText = StringDecoder.decode(new byte[]{}, 11);
        ready = Boolean.FALSE;
        currentOrder = null;
        retryCount = 0;
        delayedTask = new DelayedTask();
        scheduler = Executors.newScheduledThreadPool(1);
        // Each anonymous callback has its own static initializer, which runs when that class is
        // first initialised and before its native method is called.
        resultCallback = new SdkCore.ResultCallback() {
            static {
                waeI.classes2Init0(6);
            }

            @Override
            public native void onResult(int code);
        };
        dialogConfig = new DialogConfig() {
            static {
                waeI.classes2Init0(424);
            }

            @Override
            public native void OOOooOO();

            @Override
            public native void oo0o0OO();
        };
        payCallback = new VivoPayCallback() {
            static {
                waeI.classes2Init0(469);
            }

            @Override
            public native void onVivoPayResult(int code, OrderResultInfo info);
        };
        reportCallback = new FrameListener() {
            static {
                waeI.classes2Init0(290);
            }

            @Override
            public native void oo0o0OO(ad.model.AdConfig request, ReportData data);
        };
    }

    /**
     * Static forwarders follow. Each takes the processor explicitly and reads a field, writes a
     * field, or calls one native method on it, so nested and package classes can reach that state.
     */
    public static String getOrderId(VivoPayProcessor processor) {
        return processor.O0OOO0OO();
    }

    public static void refresh(VivoPayProcessor processor) {
        processor.ooo0O0O();
    }

    public static AdConfig getCurrentOrder(VivoPayProcessor processor) {
        return processor.currentOrder;
    }

    public static DialogConfig getDialogConfig(VivoPayProcessor processor) {
        return processor.dialogConfig;
    }

    public static AgreementDialog getAgreementDialog(VivoPayProcessor processor) {
        return processor.agreementDialog;
    }

    /**
     * Returns the value just stored so the call can serve as an expression; for example,
     * setPayInProgress(p, true) stores true and yields true.
     */
    public static boolean setPayInProgress(VivoPayProcessor processor, boolean payInProgress) {
        processor.payInProgress = payInProgress;
        return payInProgress;
    }

    public static VivoPayCallback getPayCallback(VivoPayProcessor processor) {
        return processor.payCallback;
    }

    public static Boolean getReady(VivoPayProcessor processor) {
        return processor.ready;
    }

    public static void startLogin(VivoPayProcessor processor) {
        processor.ooOo0oo();
    }

    public static void finishPay(VivoPayProcessor processor) {
        processor.o0O0o0OO();
    }

    /**
     * Stores the dialog and returns that same reference; a null argument is stored and returned as
     * null.
     */
    public static AgreementDialog setAgreementDialog(VivoPayProcessor processor, AgreementDialog dialog) {
        processor.agreementDialog = dialog;
        return dialog;
    }

    public static boolean setPayCompleted(VivoPayProcessor processor, boolean payCompleted) {
        processor.payCompleted = payCompleted;
        return payCompleted;
    }

    public static void showMessage(VivoPayProcessor processor, String text) {
        processor.o0OOoO(text);
    }

    public static String getOrderExtra(VivoPayProcessor processor) {
        return processor.O0oooO0();
    }

    /**
     * Passes both arguments unchanged to the native o0OOOOo.
     */
    public static void setPayResult(VivoPayProcessor processor, boolean success, int code) {
        processor.o0OOOOo(success, code);
    }

    public static DelayedTask getDelayedTask(VivoPayProcessor processor) {
        return processor.delayedTask;
    }

    public static void releaseResources(VivoPayProcessor processor) {
        processor.OOO0O0oo();
    }

    public static boolean isPayInProgress(VivoPayProcessor processor) {
        return processor.payInProgress;
    }

    public static boolean isPayCompleted(VivoPayProcessor processor) {
        return processor.payCompleted;
    }

    public final native void O0O0o0o();

    public final native String O0OOO0OO();

    public final native void O0ooO0OO();

    public final native String O0oooO0();

    public final native void OOO0O0oo();

    public final native void OOOO0O();

    @Override
    public native String getFeeInfoFileName();

    @Override
    public native int getPayAttribute();

    @Override
    public native int getPayType();

    @Override
    public native boolean init(Context context);

    public final native void o0O0o0OO();

    public native void o0OOO0(String message, int code);

    public final native void o0OOOOo(boolean success, int code);

    public final native void o0OOoO(String text);

    public final native void o0oo0O();

    public final native boolean oO0O0(Context context);

    public final native void oOOo0O0();

    @Override
    public native void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onPause(Activity activity);

    @Override
    public native void onPayFinish(AdConfig order);

    @Override
    public native void onResume(Activity activity);

    public final native void ooOo0oo();

    public final native void ooo0O0O();

    public final native String oooo0(Context context);

    @Override
    public native void pay(Activity activity, AdConfig order);

    @Override
    public native void reportUserGameInfo(String roleId, String roleName, int roleLevel, String serverId,
            String serverName, String partyName, int vipLevel, int balance, String extra);

    /**
     * An inner, non-static class, so each instance is bound to the enclosing processor and reads
     * its current order at construction time.
     */
    public class OrderInfo {
        public ProgressDialog progressDialog;
        /**
         * These three texts are looked up through GameSdk.oooo0().getString each time an OrderInfo
         * is built, before the constructor body runs.
         */
        public String title = GameSdk.oooo0()
                .getString(XorStringDecoder.decodeXor(new byte[]{},
                21));
        public String message = GameSdk.oooo0()
                .getString(XorStringDecoder.decodeXor(new byte[]{}, 203));
        public String buttonText = GameSdk.oooo0()
                .getString(XorStringDecoder.decodeXor(new byte[]{}, 173));
        public String orderId;
        public double money;
        public String amountText;
        public String productName;
        public String description;
        public String notifyUrl;
        public String callbackUrl;

        static {
            waeI.classes2Init0(439);
        }

        public OrderInfo() {
            // Long order ids are cut down to 60 characters.
            if ((orderId = VivoPayProcessor.getOrderId(VivoPayProcessor.this)).length() >= 64) {
                // Only ids of 64 or more characters are cut. A 63-character id stays 63 long,
                // while a 70-character id keeps its first 60. The id from getOrderId must not be
                // null, or length() throws.
                orderId = orderId.substring(0, 60);
            }
            // The int price goes through the native OOOooOO, whose result must parse as a double
            // or parseDouble throws NumberFormatException.
            money = Double.parseDouble(OOOooOO(VivoPayProcessor.getCurrentOrder(VivoPayProcessor.this).getPrice()));
            // Raw price as decimal text; a price of 600 gives "600", independent of how OOOooOO
            // converts it.
            amountText = "" + VivoPayProcessor.getCurrentOrder(VivoPayProcessor.this).getPrice();
            productName = VivoPayProcessor.getCurrentOrder(VivoPayProcessor.this).getProductName();
            // Description repeats the product name.
            description = VivoPayProcessor.getCurrentOrder(VivoPayProcessor.this).getProductName();
            // Both URLs stay null in this constructor.
            notifyUrl = null;
            callbackUrl = null;
        }

        /**
         * Static reader for progressDialog. That field is not assigned during construction, so
         * this returns null until it is set elsewhere.
         */
        public static ProgressDialog getProgressDialog(OrderInfo orderInfo) {
            return orderInfo.progressDialog;
        }

        public final native String OOOooOO(int price);

        public native void ooO0O0O();
    }
}

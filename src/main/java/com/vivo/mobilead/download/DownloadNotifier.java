/*
 * Shows one progress notification for one download at a time. The lazily created singleton keeps
 * the NotificationManager and Context that init stores, and showProgress does nothing until init
 * has run. The first hint passed to showProgress claims the notification, and calls with any other
 * hint are ignored until cancelNotification clears it. The channel and builder are created once
 * and reused, and every update is posted under notification id 11, so each post replaces the
 * previous one.
 */
package com.vivo.mobilead.download;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.vivo.mobad.R;
import com.vivo.mobilead.cache4.DiskCache;
import com.vivo.mobilead.util.AssetBitmapUtil;

public class DownloadNotifier {

    private NotificationManager mNotifyMgr;

    private Notification.Builder builder;
    private NotificationChannel channel;
    private Context mContext;
    private String taskTag = "";
    private Bitmap largeIcon;
    private String iconUrl;
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DownloadNotifier instance = null;

    private DownloadNotifier() {
    }

    public static DownloadNotifier getInstance() {
        if (instance == null) {
            synchronized (DownloadNotifier.class) {
                if (instance == null) {
                    instance = new DownloadNotifier();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        // The service name is decoded at runtime, and the cast assumes the lookup returns a
        // NotificationManager.
        mNotifyMgr = (NotificationManager) context.getSystemService(XorStringDecoder.decode(new byte[]{}, 104));
        mContext = context;
    }

    public void showProgress(float progress, String iconUrl, String hint) {
        if (mNotifyMgr == null || mContext == null) {
            return;
        }
        // An empty tag means no task owns the notification. With tag "a", a call with hint "b"
        // returns without posting anything.
        if (!TextUtils.isEmpty(taskTag) && !taskTag.equals(hint)) {
            return;
        }
        taskTag = hint;
        // Channels exist only from API 26. The channel is created once, with lights, vibration and
        // sound off, so frequent progress updates stay silent.
        if (Build.VERSION.SDK_INT >= 26 && channel == null) {
            channel = new NotificationChannel(XorStringDecoder.decode(new byte[]{}, 70), XorStringDecoder.decode(new byte[]{}, 33), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(StringDecryptor.decrypt(new byte[]{}, 148));
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            mNotifyMgr.createNotificationChannel(channel);
        }
        // The builder is reused across calls, so each notify only updates the title and the
        // progress bar.
        if (builder == null) {
            if (Build.VERSION.SDK_INT >= 26) {
                builder = new Notification.Builder(mContext, XorStringDecoder.decode(new byte[]{}, 242));
            } else {
                builder = new Notification.Builder(mContext);
            }
            builder.setAutoCancel(false)
                    .setOngoing(false)
                    .setSmallIcon(R.drawable.vivo_module_ad_download)
                    .setPriority(Notification.PRIORITY_DEFAULT);
        }

        if (!TextUtils.isEmpty(iconUrl)) {
            // The bitmap is decoded from disk only when the URL changes, not on every progress
            // tick.
            if (!iconUrl.equals(this.iconUrl)) {
                this.iconUrl = iconUrl;
                this.largeIcon = DiskCache.getInstance().decodeBitmap(this.iconUrl);
            }
        }
        // With no icon loaded yet, it retries the disk cache with the stored URL and then falls
        // back to a bundled asset bitmap.
        if (largeIcon == null) {
            largeIcon = DiskCache.getInstance().decodeBitmap(this.iconUrl);
            if (largeIcon == null) {
                largeIcon = AssetBitmapUtil.loadBitmap(mContext, XorStringDecoder.decode(new byte[]{}, 152));
            }
            builder.setLargeIcon(largeIcon);
        }

        if (builder != null && mNotifyMgr != null) {
            // Progress is truncated to an int, so 42.9 shows as 42 in the title and on the bar out
            // of 100.
            builder.setContentTitle(XorStringDecoder.decode(new byte[]{}, 156) + (int) progress + XorStringDecoder.decode(new byte[]{}, 226));
            builder.setProgress(100, (int) progress, false);
            // This uses the same fixed id 11 that cancelNotification removes.
            mNotifyMgr.notify(11, builder.build());
        }
    }

    /**
     * Clearing the tag after the cancel lets the next hint claim the notification.
     */
    public void cancelNotification() {
        if (mNotifyMgr != null) {
            mNotifyMgr.cancel(11);
        }
        taskTag = "";
    }
}

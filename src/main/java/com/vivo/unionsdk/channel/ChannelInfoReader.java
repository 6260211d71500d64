/*
 * Reads the app's channel value from its own installed APK off the calling thread and hands it to
 * a callback. readChannel packs the context, package name and callback into a task for
 * ThreadUtils. The task finds the APK path through PackageManager, picks a reader by the mode
 * ChannelReaderUtil reports, and passes on the channel string, or an empty string when reading
 * fails.
 */
package com.vivo.unionsdk.channel;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.account.SdkInitializer;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;
import com.vivounion.ic.channelreader.ChannelReaderUtil;
import com.vivounion.ic.channelreader.V1ChannelReader;
import com.vivounion.ic.channelreader.V2ChannelReader;
import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelInfoReader {
    /**
     * Returns as soon as the task is handed to ThreadUtils; the result comes only through the
     * callback, never from this call.
     */
    public static void readChannel(Context context, ChannelInfoCallback channelInfoCallback) {
        ThreadUtils.runOnWorkerThread(new ChannelReadTask(context, context.getPackageName(), channelInfoCallback));
    }

    public static class ChannelReadTask extends SafetyTask {
        private final Context appContext;
        private final ChannelInfoCallback callback;
        private final String packageName;

        public ChannelReadTask(Context context, String str, ChannelInfoCallback channelInfoCallback) {
            this.appContext = context;
            this.packageName = str;
            this.callback = channelInfoCallback;
        }

        @Override // com.vivo.unionsdk.utils.SafetyTask
        public void doTask() {
            // With no callback there is nowhere to send a result, so the APK is not opened at all.
            if (this.callback != null) {
                String channel;
                try {
                    File file = new File(this.appContext.getPackageManager().getApplicationInfo(this.packageName, 0).sourceDir);
                    int mode = ChannelReaderUtil.getMode(file, this.packageName);
                    // The generic reader's result is the fallback for any mode other than 1 or 2;
                    // those two modes replace it with the V1 or V2 reader's result.
                    ChannalInfo readChannel = ChannelReaderUtil.readChannel(file, this.packageName);
                    if (mode == 1) {
                        readChannel = V1ChannelReader.readChannel(file, this.packageName);
                    } else if (mode == 2) {
                        readChannel = V2ChannelReader.readChannl(file, this.packageName);
                    }
                    // A failed read is turned into an empty string only while SdkInitializer
                    // reports enabled; otherwise the channel from the failed result is still
                    // passed on below.
                    if (!readChannel.isRight() && SdkInitializer.getInstance().isEnabled()) {
                        if (readChannel.mException != null) {
                            LOG.i(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 85), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 25), readChannel.mException);
                        } else {
                            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 6), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 187));
                        }
                        this.callback.onReadResult("");
                        return;
                    }
                    channel = readChannel.getChannel();
                    LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 180), XorStringDecoder.decodeAndDecrypt(new byte[]{}, 69) + channel);
                    this.callback.onReadResult(channel);
                } catch (Exception e) {
                    LOG.e(XorStringDecoder.decodeAndDecrypt(new byte[]{}, 135), StringDecryptor.decodeAndDecrypt(new byte[]{}, 98), e);
                    this.callback.onReadResult("");
                }
            }
        }
    }
}

/*
 * Buffers reflective calls in a bounded queue until an SDK client is set, then replays them one
 * per UI-thread task. init stores the client, posts initSdk to the UI thread and starts draining.
 * enqueue adds a task and also tries to drain. The client field is the gate: while it is null,
 * tasks only accumulate.
 */
package com.vivo.unionsdk.m.b.invoke;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;

import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 在 SDK 客户端设置之前缓存反射调用，设置后在 UI 线程上逐个执行
 */
public class SdkInitQueue {

    private ISdkClient sdkClient;
    private ArrayBlockingQueue<ReflectTask> taskQueue = new ArrayBlockingQueue<>(100);

    public void init(ISdkClient client, final Context context, final String appId, final Map<String, String> options,
            final SdkInitCallback sdkCallback, final InitCallback initCallback) {

        this.sdkClient = client;
        initOnUiThread(context, appId, options, sdkCallback, initCallback);

        drainQueue();
    }

    private void initOnUiThread(final Context context, final String appId, final Map<String, String> options,
            final SdkInitCallback sdkCallback, final InitCallback initCallback) {

        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                try {
                    LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 162), StringDecryptor.decodeAndDecrypt(new byte[]{}, 224));
                    SdkInitQueue.this.sdkClient.initSdk(context, appId, options, sdkCallback, initCallback);
                } catch (Throwable t) {
                    LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 198), StringDecryptor.decodeAndDecrypt(new byte[]{}, 198));
                    // An init failure goes to the crash handler and is not rethrown, so sdkClient
                    // stays set and queued calls still drain.
                    SdkManager.getInstance().getProxyClient().onCrash(t);
                }
            }
        });
    }

    public void enqueue(ReflectTask task) {
        // offer does not block: with 100 tasks already waiting, the new task is discarded without
        // notice.
        taskQueue.offer(task);

        drainQueue();
    }

    private void drainQueue() {

        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 234), StringDecryptor.decodeAndDecrypt(new byte[]{}, 212));

        // Nothing runs until init has set the client, and an empty queue ends the loop, so each
        // drain chain stops once the queue is empty.
        if (taskQueue.isEmpty() || sdkClient == null) {
            return;
        }

        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 19), XorStringDecoder.decodeXor(new byte[]{}, 204));
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // Checked again on the UI thread because several chains can be posted by repeated
                // enqueue calls, and another chain may have taken the last task since this one was
                // posted.
                if (!taskQueue.isEmpty()) {
                    taskQueue.poll().invoke(sdkClient);
                }

                // Re-posting after each task gives every call its own UI-thread turn instead of
                // running the whole queue inside one.
                drainQueue();
            }
        });
    }


}

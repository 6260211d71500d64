/*
 * Keeps one process-wide copy of channel parameters and hands them to registered callbacks.
 * context must run first: it stores the application context and either reuses parameters cached in
 * ChannelPrefs or starts a read that ends in onReadResult. onReadResult caches the value and
 * forwards it to the server. Once a result is in, registered callbacks trigger a config request
 * whose outcome sets channelState. notifyCallbacks then delivers the value to every waiting
 * callback on the main thread and empties the list. The AtomicBooleans guard against overlapping
 * fetches and against a second result overwriting the first.
 */
package com.vivo.unionsdk.channel;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.SendChannelInfoCommand;
import com.vivo.unionsdk.dynamic.client.internal.DynamicClientHelper;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.report.ReportHelper2;
import com.vivo.unionsdk.utils.LOG;
import com.vivounion.ic.channelreader.NetChannelReader;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChannelInfoManager implements ChannelInfoCallback {

    // 渠道过程状态
    private final static int CHANNEL_STATE_START = 0; // 开始
    private final static int CHANNEL_STATE_ERROR = 1; // 失败
    private final static int CHANNEL_STATE_COMPLETE = 2; // 成功

    public static class SingletonHolder {
        private static final ChannelInfoManager INSTANCE = new ChannelInfoManager();

        public static ChannelInfoManager getInstance() {
            return INSTANCE;
        }
    }

    private Context appContext;
    /**
     * Set once a value is known, whether it was read now or taken from cache. While it is true,
     * further onReadResult calls are ignored and new callbacks are served at once.
     */
    private AtomicBoolean resultReceived = new AtomicBoolean(false);
    private String channelParams; //渠道参数信息
    /**
     * True between starting a network fetch and its onReadResult, so repeated fetchChannelParams
     * calls start no second request.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private int channelState = CHANNEL_STATE_START;
    private String pendingResult = null;

    /**
     * Bound to the main looper, so callbacks run on the UI thread regardless of which thread
     * delivered the result.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ChannelInfoManager() {
    }

    /**
     * 获取类的单例对象
     */
    public static ChannelInfoManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * 获取渠道参数
     */
    public String getChannelParams() {
        return channelParams;
    }

    /**
     * 异步方式获取渠道参数，手动触发
     */
    public void fetchChannelParams() {
        if (!TextUtils.isEmpty(channelParams)) {
            return;
        }

        if (null == appContext) {
            // 未初始化完成，要先拉取信息
            return;
        }

        if (requesting.get()) {
            // 正在拉取，本次请求忽略
            return;
        }

        // Clearing resultReceived first lets the coming onReadResult be accepted even if an
        // earlier read delivered an empty value and set it.
        resultReceived.set(false);
        requesting.set(true);
        // 参数未获取，需要网络获取
        NetChannelReader.getChannelInfo(appContext, appContext.getPackageName(), this);
    }

    public void context(Context ctx) {
        appContext = ctx.getApplicationContext();
        channelParams = ChannelPrefs.getInstance(appContext).getChannelParams();

        if (TextUtils.isEmpty(channelParams)) {
            // 完整流程
            ChannelInfoReader.readChannel(appContext, this);
        } else {
            // 参数已拿到，直接用以往的渠道参数信息
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 221), XorStringDecoder.decodeXor(new byte[]{}, 197));
            resultReceived.set(true);
            // The stored state is restored too, so a previous error outcome makes later callbacks
            // get the cached value without a new config request.
            channelState = ChannelPrefs.getInstance(appContext).getChannelState();
        }
    }

    /**
     * 拉取到渠道信息回调
     */
    @Override
    public void onReadResult(String params) {
        String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 14) + callbacks.size();
        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 180), message);
        // requesting is cleared before the duplicate check so that a late reply still ends the
        // in-flight state.
        requesting.set(false);

        if (resultReceived.get()) {
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 2), XorStringDecoder.decodeXor(new byte[]{}, 234));
            return;
        }
        resultReceived.set(true);

        channelParams = params;
        // 保存渠道参数
        ChannelPrefs.getInstance(appContext).saveChannelParams(params);

        // 上报服务器
        sendChannelInfoToServer();

        // Callbacks registered before any result arrived only wait in the list, so they are served
        // from here.
        if (callbacks.size() > 0) {
            requestChannelParams();
        }
    }

    private void requestChannelParams() {
        // An empty value skips the config request. notifyCallbacks then turns the null into an
        // empty string, unless channelState is the error state, in which case channelParams is
        // passed.
        if (TextUtils.isEmpty(channelParams)) {
            // 未成功，直接回调业务
            notifyCallbacks((String) null);
        } else {
            ConfigRequester.postConfigRequest(appContext.getPackageName(), channelParams,
                new ChannelResultListener() {
                    @Override
                    public void onResult(int code, String channelParams) {
                        // Code 0 marks success, and 1 marks a failure that is persisted so later
                        // runs skip the request. Any other code resets the state to start and
                        // reports the code as an event; for example, code 5 is sent as the single
                        // argument "5".
                        switch (code) {
                            case 0:
                                channelState = CHANNEL_STATE_COMPLETE;
                                break;
                            case 1:
                                // 上报状态失败
                                channelState = CHANNEL_STATE_ERROR;
                                // 保存状态，下次再渠道不用向服务器请求
                                ChannelPrefs.getInstance(appContext).saveChannelState(CHANNEL_STATE_ERROR);
                                break;
                            default:
                                channelState = CHANNEL_STATE_START;
                                // 上报结果码
                                String[] args = {String.valueOf(code)};
                                ReportHelper2.reportEvent(appContext, StringDecryptor.decodeAndDecrypt(new byte[]{}, 40), args);
                                break;
                        }

                        // This channelParams is the listener's argument, not the field, so the
                        // server's value is what callbacks receive unless the error state replaces
                        // it.
                        notifyCallbacks(channelParams);
                    }
                });
        }
    }

    /**
     * 注册回调
     */
    public void registerCallback(ChannelInfoCallback callback) {
        // 保存当前的回调
        callbacks.add(callback);

        // In the error state the value is delivered without contacting the server; otherwise each
        // registration after a result triggers its own config request.
        if (resultReceived.get()) {
            if (channelState == CHANNEL_STATE_ERROR) {
                notifyCallbacks(pendingResult);
            } else {
                requestChannelParams();
            }
        } else {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 15), XorStringDecoder.decodeXor(new byte[]{}, 220));
        }
    }

    /**
     * A Vector, so single add, get and clear calls are synchronized; the list is filled from
     * callers' threads and drained on the main thread.
     */
    private List<ChannelInfoCallback> callbacks = new Vector<ChannelInfoCallback>();

    /**
     * 发送渠道参数信息到服务端
     */
    private void sendChannelInfoToServer() {
        // Nothing is sent when the value is empty or when the dynamic client reports standalone
        // mode.
        if (!TextUtils.isEmpty(channelParams)
            && !DynamicClientHelper.getInstance().isStandaloneMode()) {
            SendChannelInfoCommand cmd = new SendChannelInfoCommand();
            cmd.setParams(channelParams);
            // 上报渠道参数给服务端
            CommandClient.getInstance().sendCommandToServer(appContext.getPackageName(), cmd);
            String message = StringDecryptor.decodeAndDecrypt(new byte[]{}, 124) + channelParams;
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 203), message);
        }
    }

    private void notifyCallbacks(String params) {
        if (callbacks.size() == 0) {
            return;
        }

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String result = params;
                // A null argument becomes an empty string, but in the error state the field value
                // overrides whatever was passed.
                if (null == result) {
                    result = "";
                }
                if (channelState == CHANNEL_STATE_ERROR) {
                    // 失败状态下直接返回原始渠道参数
                    result = channelParams;
                }
                // 回调各业务，已实时获取渠道参数
                for (int i = 0; i < callbacks.size(); ++i) {
                    callbacks.get(i).onReadResult(result);
                }
                // Clearing after delivery means a callback must register again to hear a later
                // result.
                callbacks.clear();
                String message = XorStringDecoder.decodeXor(new byte[]{}, 102) + result;
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 139), message);
            }
        });

    }

    public interface ChannelResultListener {
        void onResult(int resultCode, String token);
    }

}

/*
 * Lazily obtains the device's OAID and VAID plus an id status code, held in one process-wide
 * instance. On manufacturers matched by isSupportedManufacturer, the getters read straight from
 * ProviderIdReader. Elsewhere they fall back to init, which runs once. init tries ContextIdReader
 * on a brand match, then MdidSdkHelper with a proxy listener, then IdLookup with a callback. Those
 * listeners write oaid and vaid whenever they are invoked, so a getter can return empty before
 * that. setContext must be called first, because every reader receives the stored context.
 */
package com.vivo.mobilead.deviceid;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.vivo.mobilead.log.IdCallback;
import com.vivo.mobilead.identity.lookup.IdLookup;
import com.vivo.mobilead.identity.provider.ProviderIdReader;
import com.vivo.mobilead.identity.reader.ContextIdReader;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import app.logging.TaggedLog;

public class DeviceIdManager {

    /**
     * 设备唯一id：OAID
     */
    private String oaid;
    /**
     * 设备唯一id：VAID
     */
    private String vaid;
    /**
     * id来源：值为-1时表示尚未读取，否则为 readIdSource 的结果（1、0 或 2）
     */
    private int idSource;

    /**
     * 获取id是否成功，true-成功获取，false-获取失败
     */
    private boolean idSuccess;
    /**
     * 静态单例模式
     */
    private static volatile DeviceIdManager instance;

    /**
     * Null until setContext receives a usable context. The getters pass it unchanged to the
     * readers and to init.
     */
    private Context context;

    /**
     * 是否调用过init方法
     */
    private volatile boolean initialized = false;

    private DeviceIdManager() {
        // -1 marks the status as not yet read, so getIdSource reads it on first use.
        idSource = -1;
    }

    public static DeviceIdManager getInstance() {
        // Double-checked locking. The volatile instance field makes a fully constructed object
        // visible to threads that skip the lock.
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public void setContext(Context context) {
        // Stores the context as given, not its application context. A null argument is ignored and
        // the earlier value is kept.
        if (context != null && context.getApplicationContext() != null) {
            this.context = context;
        }
    }

    /**
     * 读取id状态：匹配到的两种状态分别返回1和0，其余情况返回2
     */
    private int readIdSource(Context context) {
        try {
            String status = ProviderIdReader.readStatus(context);
            // equals on the decoded constant tolerates a null status, which falls through to 2.
            if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 117).equals(status)) {
                return 1;
            }
            if (StringDecryptor.decodeAndDecrypt(new byte[]{}, 217).equals(status)) {
                return 0;
            }
        } catch (Exception e) {
            // do nothing
        }
        return 2;
    }

    public int getIdSource() {
        // On other manufacturers idSource stays -1 and is returned as -1. The check repeats on
        // every call.
        if (idSource == -1) {
            if (isSupportedManufacturer()) {
                idSource = this.readIdSource(context);
            }
        }
        return idSource;
    }

    /**
     * 获取 OAID
     *
     * @return String
     */
    public String getOaid() {
        // On a supported manufacturer, every call with an empty value asks the reader again.
        // Elsewhere init does work only on its first call, so later calls return whatever the
        // listeners have stored.
        if (TextUtils.isEmpty(oaid)) {
            if (isSupportedManufacturer()) {
                oaid = ProviderIdReader.readOaid(context);
            } else {
                init(context);
            }
        }
        return oaid;
    }

    /**
     * 获取 vaid
     */
    public String getVaid() {
        if (TextUtils.isEmpty(vaid)) {
            if (isSupportedManufacturer()) {
                vaid = ProviderIdReader.readVaid(context);
            } else {
                init(context);
            }
        }
        return vaid;
    }

    public void init(Context context) {
        if (initialized) {
            return;
        }
        try {

            // Set before any work, so even if init throws, later calls return at once and init is
            // never retried.
            initialized = true;

            // 品牌匹配时先尝试直接读取 oaid，读取成功则不再继续
            if (isOwnBrandDevice()) {
                try {
                    // Class.forName throws when the class is absent, which is caught here, leaving
                    // oaid empty and moving on to the SDK path.
                    Class.forName(XorStringDecoder.decode(new byte[]{}, 116));
                    oaid = ContextIdReader.readOaid(context);
                } catch (Throwable e) {
                    // ignore
                }
                // A value from ContextIdReader ends init early, skipping both the SDK and
                // IdLookup.
                if (!TextUtils.isEmpty(oaid)) {
                    return;
                }
            }

            try {
                // If any of these three classes is missing, the Throwable is logged and the SDK is
                // skipped, but IdLookup below still runs.
                Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
                Class.forName(XorStringDecoder.decode(new byte[]{}, 206));
                Class.forName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 84));
                // 通过动态代理接收 IdSupplier 回调
                MdidSdkHelper.InitSdk(
                        context,
                        true,
                        (IIdentifierListener) Proxy.newProxyInstance(IIdentifierListener.class.getClassLoader(),
                                new Class[]{IIdentifierListener.class},
                                new InvocationHandler() {
                                    private void readIds(Object proxy) {
                                        // Acts only when the argument is an IdSupplier. If getVAID
                                        // throws after getOAID succeeded, oaid is set but vaid is
                                        // not.
                                        if (proxy instanceof IdSupplier) {
                                            IdSupplier idSupplier = (IdSupplier) proxy;
                                            try {
                                                oaid = idSupplier.getOAID();
                                                vaid = idSupplier.getVAID();
                                            } catch (Throwable e) {
                                                // ignore
                                            }
                                        }
                                    }

                                    @Override
                                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                        // IdSupplier 位于最后一个参数
                                        if (args != null) {
                                            // Takes the last argument for one- or two-argument
                                            // calls and ignores any other count. It returns null
                                            // whatever method is invoked.
                                            int len = args.length;
                                            if (len == 1) {
                                                readIds(args[0]);
                                            } else if (len == 2) {
                                                readIds(args[1]);
                                            }
                                        }
                                        return null;
                                    }
                                }
                        ));
            } catch (Throwable t) {
                TaggedLog.error(XorStringDecoder.decode(new byte[]{}, 242), XorStringDecoder.decode(new byte[]{}, 136));
            }

            // Runs whether or not the SDK step succeeded, so its callback may later overwrite an
            // oaid already set.
            IdLookup.requestId(context, callback);
        } catch (Exception ignored) {

        }
    }

    /**
     * 回调，接收获取 id 的结果
     */
    private IdCallback callback = new IdCallback() {
        @Override
        public void onSuccess(String id) {
            // Replaces oaid even if it is already set and leaves vaid unchanged. onFailed keeps
            // the current oaid.
            idSuccess = true;
            oaid = id;
        }

        @Override
        public void onFailed(Exception exception) {
            idSuccess = false;
        }
    };

    /**
     * 判断当前厂商是否通过 ProviderIdReader 读取 id
     */
    private static boolean isSupportedManufacturer() {
        // An empty or null manufacturer always selects the init path. Otherwise the manufacturer
        // is lowercased before a contains or startsWith test.
        String manufacturer = Build.MANUFACTURER;
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        return manufacturer.toLowerCase().contains(XorStringDecoder.decode(new byte[]{}, 165)) || manufacturer.toLowerCase().startsWith(XorStringDecoder.decode(new byte[]{}, 193));
    }

    private static boolean isOwnBrandDevice() {
        // equalsIgnoreCase returns false for a null brand.
        return XorStringDecoder.decode(new byte[]{}, 98).equalsIgnoreCase(Build.BRAND);
    }
}

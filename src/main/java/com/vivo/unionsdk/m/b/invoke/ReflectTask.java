/*
 * Holds one reflected method and its argument array so the call can be replayed later on a target
 * object. invoke runs it and logs the method name, and on any Throwable logs and forwards the
 * error to the proxy client's crash handler.
 */
package com.vivo.unionsdk.m.b.invoke;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class ReflectTask {

    private Method method;
    private Object[] args;

    public ReflectTask(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    public void invoke(Object obj) {
        try {
            method.invoke(obj, args);
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 172), XorStringDecoder.decodeXor(new byte[]{}, 183) + method.getName());
        } catch (Throwable t) {
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 210), StringDecryptor.decodeAndDecrypt(new byte[]{}, 236) + method.getName());
            // One fixed method name is exempt from crash reporting. Every other failure reaches
            // onCrash, including an InvocationTargetException that wraps the target's own error.
            if (!XorStringDecoder.decodeXor(new byte[]{}, 136).equals(method.getName())) {
                SdkManager.getInstance().getProxyClient().onCrash(t);
            }
        }
    }
}

/*
 * Bridge whose work is done entirely by native methods. The static block runs a class setup call
 * before any member is used. The inner ProxyHandler sends java.lang.reflect.Proxy calls to a
 * native invoke.
 */
package bridge;

import android.content.Context;
import android.support.util.waeI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class NativeBridge {
    /**
     * Starts null until a ResultCallback is assigned; OOOooOO also takes one.
     */
    public ResultCallback callback = null;

    static {
        waeI.classes2Init0(44);
    }

    public interface ResultCallback {
        void onResult(String result);
    }

    public class ProxyHandler implements InvocationHandler {
        static {
            waeI.classes2Init0(191);
        }

        @Override // java.lang.reflect.InvocationHandler
        public native Object invoke(Object proxy, Method method, Object[] args);
    }

    public native void OOOooOO(Context context, ResultCallback resultCallback);

    public native void oo0o0OO(String message);

    public native String o0o0O0(Context context, String key);

    public static native void ooO0O0O();
}

/*
 * Provides two independent static checks with no shared state. When the SDK reports self-check
 * mode and Helpers.isDynamicEnv() is false, runDynamicEnvCheck logs that flag and hands a
 * ManifestCheckTask to a worker thread. verifyClientInterfaces compares the canonical names of the
 * two client interfaces against expected names decoded at runtime.
 */
package com.vivo.unionsdk.manifest;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.account.UnionSdk;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.ThreadUtils;

public class EnvChecker {
    public static void runDynamicEnvCheck(Context context) {
        if (UnionSdk.getInstance().isSelfCheck() && !Helpers.isDynamicEnv()) {
            // The guard has just required isDynamicEnv() to be false; this second call supplies
            // the value that is logged.
            String isDynamicEnv = StringDecryptor.decodeAndDecrypt(new byte[]{}, 236) + Helpers.isDynamicEnv();
            LOG.i(StringDecryptor.decodeAndDecrypt(new byte[]{}, 39), isDynamicEnv);
            // The task gets the caller's Context and runs off the calling thread, so this method
            // returns before the check finishes.
            ThreadUtils.runOnWorkerThread(new ManifestCheckTask(context));
        }
    }

    public static void verifyClientInterfaces() {

        String sdkClietnCanonicalName = ISdkClient.class.getCanonicalName();
        boolean isSdkClientPassed = TextUtils.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), sdkClietnCanonicalName);
        String policyClientCanionicalName = IClientPolicy.class.getCanonicalName();
        boolean isPolicyClientPassed = TextUtils.equals(XorStringDecoder.decodeXor(new byte[]{}, 157), policyClientCanionicalName);
        // Both names must match; a mismatch on either interface throws an unchecked
        // RuntimeException, which callers are not forced to catch.
        if (!isSdkClientPassed || !isPolicyClientPassed) {
            throw new RuntimeException(XorStringDecoder.decodeXor(new byte[]{}, 229));
        }
    }
}

/*
 * Wraps an app's VivoRealNameInfoCallback in an SdkCallback and issues an SDK call with a decoded
 * action name and the activity as context. It then turns the string map it gets back into a
 * success or failure callback, parsing the boolean and integer entries from their string form.
 */
package com.vivo.unionsdk.m.loader;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.open.template.SdkCallback;
import com.vivo.unionsdk.utils.Helpers;

import java.util.Map;

public class RealNameQuery {
	public static void query(Activity activity, final VivoRealNameInfoCallback callback) {
		SdkCallback sdkCallback = new SdkCallback() {
			@Override
			public void onSdkResult(Map<String, String> map) {
				boolean succ = Helpers.stringToBoolean(map.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 97)), false);
				// Only a success entry parsed as true leads to reading the certification fields;
				// otherwise the app gets the failure callback with no details.
				if (succ) {
					boolean cert = Helpers.stringToBoolean(map.get(XorStringDecoder.decodeXor(new byte[]{}, 123)), false);
					int certType = Helpers.stringToInt(map.get(XorStringDecoder.decodeXor(new byte[]{}, 54)), 0);
					callback.onGetRealNameInfoSucc(cert, certType);
				} else {
					callback.onGetRealNameInfoFailed();
				}
			}
		};

		// The call is built with its action, context and callback and then started in one chain;
		// the callback must be set before call() runs.
		SdkCall.newCall(XorStringDecoder.decodeXor(new byte[]{}, 222))
				.withContext(activity)
				.setCallback(sdkCallback)
				.call();
	}
}

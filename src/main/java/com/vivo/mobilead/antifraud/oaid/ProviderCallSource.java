/*
 * Asks a content provider for an id string through a direct method call rather than a query; the
 * URI, method name and bundle keys are decoded at run time. The id is taken only when the returned
 * bundle carries a result code of 0. Otherwise, or on any exception, the empty string is returned.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;

public final class ProviderCallSource extends IdSource {
    private final Context context;

    public ProviderCallSource(Context context) {
        this.context = context;
    }

    @Override
    public final String readId() {
        String str = "";
        Uri parse = Uri.parse(StringDecryptor.decode(new byte[]{}, 132));
        try {
            ContentProviderClient acquireContentProviderClient = this.context.getContentResolver().acquireContentProviderClient(parse);
            BaseBundle bundle = null;
            if (acquireContentProviderClient != null) {
                bundle = acquireContentProviderClient.call(XorStringDecoder.decode(new byte[]{}, 233), null, null);
                acquireContentProviderClient.close();
            }
            // -1 stands for no client, no bundle or no result key, so it never matches the success
            // code.
            int i = -1;
            if (bundle != null) {
                i = bundle.getInt(StringDecryptor.decode(new byte[]{}, 154), -1);
            }
            // A result code of 0 means the provider returned an id.
            if (i == 0) {
                str = bundle.getString(XorStringDecoder.decode(new byte[]{}, 142));
            }
        } catch (Exception unused) {
        }
        return str;
    }
}

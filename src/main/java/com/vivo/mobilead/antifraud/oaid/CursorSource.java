/*
 * Reads an id string from a content provider whose URI and column name are decoded at run time,
 * and returns an empty string when the provider, row or column is unavailable or anything throws.
 */
package com.vivo.mobilead.antifraud.oaid;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class CursorSource extends IdSource {
    private Context context;

    public CursorSource(Context context) {
        this.context = context;
    }

    @Override
    public final String readId() {
        try {
            Uri uri = Uri.parse(StringDecryptor.decode(new byte[]{}, 245));
            Cursor query = this.context.getContentResolver().query(uri, null, null, new String[]{}, null);
            String string = "";
            if (query != null) {
                query.moveToFirst();
                int columnIndex = query.getColumnIndex(XorStringDecoder.decode(new byte[]{}, 240));
                // getColumnIndex returns -1 when the column is absent, so the result stays empty
                // instead of getString failing.
                if (columnIndex >= 0) {
                    string = query.getString(columnIndex);
                }
                query.close();
            }
            return string;
        } catch (Throwable e) {
            return "";
        }
    }
}

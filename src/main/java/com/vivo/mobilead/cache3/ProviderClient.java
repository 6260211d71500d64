/*
 * Wraps the context's ContentResolver to reach content-provider URIs chosen by an integer type.
 * bulkInsert2 writes rows and reports whether any were inserted, and queryString reads one column
 * of the first row. Both build the URI from a decoded base string, append the token for some
 * types, and return false or null on an unknown type or a failed call instead of throwing.
 */
package com.vivo.mobilead.cache3;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ProviderClient {

    /**
     * Used only through getContentResolver inside the try blocks, so a null context is caught
     * there: the insert returns false and the query returns null.
     */
    private Context context;

    public ProviderClient(Context context){
        this.context = context;
    }

    /**
     * 按类型拼接 uri 后批量插入，插入条数非 0 时返回 true
     */
    public boolean bulkInsert2(int type, String token, ContentValues[] values){
        Uri uri = null;
        // Only types 6 and 7 map to a URI. Any other type leaves uri null and returns false
        // without touching the resolver.
        switch (type) {
            case 6:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 227) + token);
                break;
            case 7:
                uri = Uri.parse(XorStringDecoder.decode(new byte[]{}, 242) + token);
                break;
        }
        if (uri == null) {
            return false;
        }
        boolean success = false;
        int num = 0;
        try {
            // The count is the number of rows the provider accepted. For example, 3 rows inserted
            // gives num 3 and true, while 0 gives false.
            num = context.getContentResolver().bulkInsert(uri, values);
            Logger.logDebug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130),
                    XorStringDecoder.decode(new byte[]{}, 62) + num);
            success = num != 0;
        } catch (Exception e) {
            // Any exception is logged and success keeps its initial false.
            Logger.logError(XorStringDecoder.decode(new byte[]{}, 139), XorStringDecoder.decode(new byte[]{}, 33));
        }
        return success;
    }

    /**
     * 按类型查询，返回首行中指定列的值，查询不到时返回 null
     */
    public String queryString(int type, String token){
        String result = null;
        Uri uri = null;
        // Types 0, 3 and 5 use a fixed URI and ignore token. Types 1, 2 and 4 append it. Other
        // types return null.
        switch (type) {
            case 0:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 199));
                break;
            case 1:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 116) + token);
                break;
            case 2:
                uri = Uri.parse(XorStringDecoder.decode(new byte[]{}, 240) + token);
                break;
            case 3:
                uri = Uri.parse(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12));
                break;
            case 4:
                uri = Uri.parse(XorStringDecoder.decode(new byte[]{}, 244) + token);
                break;
            case 5:
                uri = Uri.parse(XorStringDecoder.decode(new byte[]{}, 24));
                break;
        }

        if (uri == null) {
            return result;
        }

        Cursor cursor = null;
        try {
            // A null projection requests every column.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read, and any further rows are ignored.
                if (cursor.moveToNext()) {
                    // If the column is absent, getColumnIndex yields -1.
                    result = cursor.getString(cursor.getColumnIndex(StringDecryptor.decodeAndDecrypt(new byte[]{}, 206)));
                }
            } else {
                Logger.logDebug(StringDecryptor.decodeAndDecrypt(new byte[]{}, 242),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 166));
            }
        } catch (Exception e) {
            Logger.logError(XorStringDecoder.decode(new byte[]{}, 2),
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 149));
        } finally {
            // Runs on every path, including after an exception, so the cursor is never left open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}

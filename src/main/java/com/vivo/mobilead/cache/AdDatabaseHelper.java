/*
 * Opens the ad cache database through SQLiteOpenHelper at schema version 4. Its table SQL is
 * assembled from decoded fragments. On first creation it runs one statement from buildCreateSql.
 * Any version change, up or down, runs one statement from buildDropSql and then recreates, so
 * stored rows are discarded rather than migrated. Exceptions from both steps are caught and logged
 * as warnings, so schema errors never reach the caller.
 */
package com.vivo.mobilead.cache;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.mobilead.util.Logger;

public class AdDatabaseHelper extends SQLiteOpenHelper {

    public AdDatabaseHelper(Context context, String databaseName) {
        // Version 4 goes to SQLiteOpenHelper. Changing it makes the next open call onUpgrade or
        // onDowngrade, which wipe and recreate.
        this(context, databaseName, 4);
    }

    public AdDatabaseHelper(Context context) {
        // Keeps the application context instead of the caller's. The database name is a decoded
        // constant.
        this(context.getApplicationContext(), XorStringDecoder.decodeXor(new byte[]{}, 92));
    }

    public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public AdDatabaseHelper(Context context, String name, int version) {
        // A null factory makes SQLite use its default cursor.
        this(context, name, null, version);
    }

    private String buildCreateSql(String tableName) {
        StringBuilder builder = new StringBuilder(512);
        // tableName is appended as is, with no quoting, between decoded SQL fragments. It must
        // therefore be a plain identifier.
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 213)).append(tableName);
        builder.append(XorStringDecoder.decodeXor(new byte[]{}, 187));
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 246)).append(XorStringDecoder.decodeXor(new byte[]{}, 96)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 177)).append(XorStringDecoder.decodeXor(new byte[]{}, 215));
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86)).append(XorStringDecoder.decodeXor(new byte[]{}, 235));
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 60)).append(XorStringDecoder.decodeXor(new byte[]{}, 28)).append(XorStringDecoder.decodeXor(new byte[]{}, 96));
        builder.append(XorStringDecoder.decodeXor(new byte[]{}, 129)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 210)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 234)).append(XorStringDecoder.decodeXor(new byte[]{}, 176));
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 228)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 167)).append(XorStringDecoder.decodeXor(new byte[]{}, 126));
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 44)).append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 68)).append(XorStringDecoder.decodeXor(new byte[]{}, 85)).append(XorStringDecoder.decodeXor(new byte[]{}, 159));
        builder.append(XorStringDecoder.decodeXor(new byte[]{}, 98));
        return builder.toString();
    }

    private String buildDropSql(String tableName) {
        StringBuilder builder = new StringBuilder(128);
        // Only the table name follows the decoded prefix.
        builder.append(StringDecryptor.decodeAndDecrypt(new byte[]{}, 94)).append(tableName);
        return builder.toString();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            createTables(db);
        } catch (Exception e) {
            // A second guard, since createTables already catches its own errors. A failure leaves
            // the database open but without the table.
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 208), XorStringDecoder.decodeXor(new byte[]{}, 156) + e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops before recreating, so every cached row is lost. onCreate is called directly
        // because SQLiteOpenHelper does not call it again for an existing file.
        if (newVersion < oldVersion) {
            dropTables(db);
            onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion > oldVersion) {
            // Same wipe-and-recreate path as a downgrade. If the drop fails and is only logged,
            // onCreate still runs afterwards.
            dropTables(db);
            onCreate(db);
        }
    }

    private void createTables(SQLiteDatabase db) {
        try {
            db.execSQL(buildCreateSql(XorStringDecoder.decodeXor(new byte[]{}, 3)));
        } catch (Exception e) {
            // Logs the exception message as a warning and does not rethrow.
            Logger.logWarning(StringDecryptor.decodeAndDecrypt(new byte[]{}, 31), XorStringDecoder.decodeXor(new byte[]{}, 2) + e.getMessage());
        }
    }

    private void dropTables(SQLiteDatabase db) {
        try {
            db.execSQL(buildDropSql(StringDecryptor.decodeAndDecrypt(new byte[]{}, 171)));
        } catch (Exception e) {
            Logger.logWarning(XorStringDecoder.decodeXor(new byte[]{}, 168), StringDecryptor.decodeAndDecrypt(new byte[]{}, 94) + e.getMessage());
        }
    }
}

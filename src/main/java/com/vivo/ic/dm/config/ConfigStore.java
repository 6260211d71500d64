/*
 * Resolves string configuration values for a package by asking an ordered list of sources: a
 * shared-preferences source first, then a file source. getInstance returns one shared store. init
 * must supply a context first; without it every lookup logs and returns the caller's default. On
 * the first lookup for a package, the store builds that package's two sources and keeps them. Both
 * sources parse their files with the same JSON reader, and the first non-empty value found wins;
 * otherwise the default is returned.
 */
package com.vivo.ic.dm.config;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigStore {

    private static final String TAG = XorStringDecoder.decodeXor(new byte[]{}, 167);

    private static final String xorValue192 = XorStringDecoder.decodeXor(new byte[]{}, 192);
    private static final String placeholder = null;

    private static final String xorValue98 = XorStringDecoder.decodeXor(new byte[]{}, 98);
    private static final String decryptedValue30 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 30);

    private static final String decryptedValue77 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 77);
    private static final String xorValue64 = XorStringDecoder.decodeXor(new byte[]{}, 64);

    private static final String decryptedValue186 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 186);
    private static final String decryptedValue16 = StringDecryptor.decodeAndDecrypt(new byte[]{}, 16);
    private static ConfigStore sInstance;

    private Context context;

    /**
     * Created on the first lookup. It maps a package name to its two sources, so each source and
     * its cache live as long as the store.
     */
    private Map<String, List<ConfigSource>> sourcesByPackage;

    /**
     * The second null check inside the class lock ensures that threads racing past the first check
     * create only one instance.
     */
    public static ConfigStore getInstance() {
        if (sInstance == null) {
            synchronized (ConfigStore.class) {
                if (sInstance == null) {
                    sInstance = new ConfigStore();
                }
            }
        }
        return sInstance;
    }

    private ConfigStore() {
    }

    /**
     * A null context is logged and leaves any earlier context in place. Keeping the application
     * context means the store never holds on to the caller's activity or service.
     */
    public void init(Context context) {
        if (context == null) {
            Log.e(TAG,
                    XorStringDecoder.decodeXor(new byte[]{}, 62)
            );
            return;
        }

        this.context = context.getApplicationContext();
    }

    /**
     * Forwards to getStringFromPackage with a fixed package argument instead of the caller's own.
     */
    public String getString(String key, String defValue) {
        return getStringFromPackage(key, defValue,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 105)
        );
    }

    /**
     * Synchronized so that the lazily created map, the per-package source lists and the sources'
     * unsynchronized caches are built by one thread at a time.
     */
    public synchronized String getStringFromPackage(String key, String defValue, String
            packageName) {
        if (context == null) {
            Log.e(TAG,
                    XorStringDecoder.decodeXor(new byte[]{}, 38)
            );
            return defValue;
        }

        if (TextUtils.isEmpty(key)) {
            Log.e(TAG,
                    XorStringDecoder.decodeXor(new byte[]{}, 115)
            );
            return defValue;
        }

        // A null package falls back to the application's own package name.
        if (packageName == null) {
            packageName = context.getPackageName();
        }

        if (sourcesByPackage == null) {
            sourcesByPackage = new HashMap<String, List<ConfigSource>>();
        }

        Log.d(TAG, XorStringDecoder.decodeXor(new byte[]{}, 94) + sourcesByPackage.size());

        // Sources are added in this order, so a preference value beats a file value. For example,
        // if preferences hold "a" for a key and the file holds "b", the result is "a".
        List<ConfigSource> sources = sourcesByPackage.get(packageName);
        if (sources == null) {
            sources = new ArrayList<ConfigSource>();
            sources.add(new PrefsConfigSource(packageName));
            sources.add(new FileConfigSource(packageName));
            sourcesByPackage.put(packageName, sources);
        }

        String value = findValue(key, sources);
        // findValue turns "not found" into "", so any empty result is replaced by defValue. An
        // empty string comes back only if defValue itself is empty.
        if (TextUtils.isEmpty(value) || "".equals(value)) {
            value = defValue;
        }

        return value;
    }

    // Returns the first non-empty value from the available sources, in list order.
    private String findValue(String key, List<ConfigSource> configSources) {
        String value = null;

        for (ConfigSource source : configSources) {
            // For the preferences source this check also runs the one-time import before any value
            // is read.
            if (!source.isAvailable()) {
                continue;
            }

            value = source.getValue(key);
            if (!TextUtils.isEmpty(value)) {
                break;
            }
        }

        // Normalizes a null result, or a last source that returned nothing, to "" for the caller's
        // empty check.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        return value;
    }

    /**
     * name holds the package name. Subclasses use it both as a file-name suffix and as part of
     * preference keys.
     */
    public abstract class BaseConfigSource implements ConfigSource {

        String name;

        public BaseConfigSource(String name) {
            this.name = name;
        }
    }

    public class PrefsConfigSource extends BaseConfigSource {

        /**
         * Snapshot taken by getAll on the first getValue. Preference writes made after that are
         * not seen by this source.
         */
        private Map<String, ?> cache;
        private boolean loaded = false;

        public PrefsConfigSource(String name) {
            super(name);
        }

        // Imports the first matching file into shared preferences once per checksum;
        // the part of the file name before the package name must match its content's CRC32.
        private void loadPrefs() {
            if (loaded) {
                return;
            }

            // Set before any work is done, so a failed or rejected import is not retried for the
            // life of this source.
            loaded = true;

            File baseDir = new File(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 181)
            );
            File targetDir = null;

            if (baseDir.exists()) {
                // Keeps entries whose path ends with the package name. Only the first entry of the
                // returned array is used.
                File[] files = baseDir.listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File pathname) {
                        if (pathname == null) {
                            return false;
                        }

                        String path = pathname.getPath();
                        return !TextUtils.isEmpty(path) && path.endsWith(name);
                    }
                });

                if (files != null && files.length > 0) {
                    targetDir = files[0];
                }
            }

            if (targetDir == null || !targetDir.exists()) {
                return;
            }

            String fileName = targetDir.getName();
            // The name must have a non-empty prefix before the package name. For example, "abcpkg"
            // with name "pkg" gives pos 3 and crcCode "abc", while a file named just "pkg" gives 0
            // and is skipped.
            int pos = fileName.lastIndexOf(name);
            if (pos <= 0) {
                return;
            }

            try {
                SharedPreferences prefs = getContext(ConfigStore.this).getSharedPreferences(
                        XorStringDecoder.decodeXor(new byte[]{}, 236)
                        , Context.MODE_PRIVATE);

                String crcCode = fileName.substring(0, pos);
                String lastCrcCode = prefs.getString(
                        XorStringDecoder.decodeXor(new byte[]{}, 2)
                        + name, "");
                // A matching stored checksum means this exact file was already imported, so the
                // file is not read again.
                if (lastCrcCode.equals(crcCode)) {
                    Log.i(TAG,
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 142)
                    );
                    return;
                }

                byte[] bytes = readBytes(ConfigStore.this, targetDir);
                if (bytes == null) {
                    Log.e(TAG,
                            StringDecryptor.decodeAndDecrypt(new byte[]{}, 204)
                    );
                    return;
                }

                CRC32 crc32 = new CRC32();
                crc32.update(bytes);

                // The CRC32 of the bytes is formatted with a decoded pattern. The import goes
                // ahead only if the result equals the file-name prefix character for character.
                String tempCrcCode = StringDecryptor.decodeAndDecrypt(new byte[]{}, 89);
                tempCrcCode = String.format(tempCrcCode, crc32.getValue());

                if (!crcCode.equals(tempCrcCode)) {
                    Log.e(TAG,
                            XorStringDecoder.decodeXor(new byte[]{}, 61)
                    );
                    return;
                }

                // A null result (the expected top-level key is absent) or an empty map writes
                // nothing, not even the checksum, so the file is checked again by the next new
                // source.
                Map<String, String> values = parseBytes(ConfigStore.this, bytes);
                if (values != null) {
                    if (values.size() > 0) {
                        SharedPreferences.Editor editor = prefs.edit();
                        // The checksum and the values go into the same commit, so a failed commit
                        // stores neither and the import is attempted again later.
                        editor.putString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 59) + name,
                                tempCrcCode);

                        for (Map.Entry<String, String> entry : values.entrySet()) {
                            editor.putString(entry.getKey(), entry.getValue());
                        }

                        if (!editor.commit()) {
                            Log.e(TAG,
                                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 181)
                            );
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                Log.e(TAG,
                        XorStringDecoder.decodeXor(new byte[]{}, 17), e
                );
            }
        }

        @Override
        public boolean isAvailable() {
            loadPrefs();
            return true;
        }

        @Override
        public String getValue(String key) {
            SharedPreferences prefs = getContext(ConfigStore.this).getSharedPreferences(
                    XorStringDecoder.decodeXor(new byte[]{}, 220)
                    , Context.MODE_PRIVATE);

            if (cache == null) {
                cache = prefs.getAll();
            }

            Object storeValue = cache.get(key);
            String value;
            // Missing or non-string entries become "", which makes findValue move on to the file
            // source.
            if (storeValue == null) {
                value = "";
            } else if (storeValue instanceof String) {
                value = (String) storeValue;
            } else {
                value = "";
            }

            return value;
        }
    }

    public class FileConfigSource extends BaseConfigSource {

        /**
         * Null until the first load. After a failed read or parse it is an empty map, not null.
         */
        private Map<String, String> cache;

        public FileConfigSource(String name) {
            super(name);
        }

        /**
         * The cache is assigned before reading, so a failed load is not retried and getValue never
         * dereferences null.
         */
        private void loadFile() {
            if (cache != null) {
                return;
            }

            cache = new HashMap<String, String>();

            File file = new File(XorStringDecoder.decodeXor(new byte[]{}, 95) + name);
            byte[] bytes = readBytes(ConfigStore.this, file);
            if (bytes == null) {
                Log.e(getTag(),
                        StringDecryptor.decodeAndDecrypt(new byte[]{}, 235)
                );
                return;
            }

            try {
                Map<String, String> values = parseBytes(ConfigStore.this, bytes);
                if (values != null) {
                    cache.putAll(values);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean isAvailable() {
            // True once a load has been attempted, even a failed one, or while the file exists on
            // disk.
            return cache != null || new File(
                    XorStringDecoder.decodeXor(new byte[]{}, 161)
                    + name)
                    .exists();
        }

        @Override
        public String getValue(String key) {
            loadFile();
            String value = cache.get(key);
            // Missing keys and empty values both come back as "".
            return TextUtils.isEmpty(value) ? "" : value;
        }
    }

    public interface ConfigSource {
        String getValue(String key);

        boolean isAvailable();
    }

    /**
     * Decodes the bytes with a named charset and trims surrounding whitespace. It then reads an
     * array of objects, each holding a key field and a value field. An item missing either field
     * throws JSONException and aborts the whole parse. Items with empty fields are skipped, and
     * for duplicate keys the later item wins.
     */
    private Map<String, String> parseJson(byte[] bytes) throws UnsupportedEncodingException,
            JSONException {
        String jsonString = new String(bytes,
                StringDecryptor.decodeAndDecrypt(new byte[]{}, 169)
        );
        JSONObject json = new JSONObject(jsonString.trim());

        if (!json.has(XorStringDecoder.decodeXor(new byte[]{}, 234))) {
            return null;
        }

        JSONArray array = json.getJSONArray(XorStringDecoder.decodeXor(new byte[]{}, 84));
        Map<String, String> values = new HashMap<String, String>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            String key = item.getString(
                    StringDecryptor.decodeAndDecrypt(new byte[]{}, 92)
            );
            String value = item.getString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 3));
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            values.put(key, value);
        }
        return values;
    }

    /**
     * Reads the whole file in 1024-byte chunks. A missing or unreadable file is logged and returns
     * null, and both streams are closed on every path.
     */
    private byte[] readFile(File file) {
        FileInputStream inputStream = null;
        ByteArrayOutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int count;

            outputStream = new ByteArrayOutputStream(buffer.length);
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }

            return outputStream.toByteArray();
        } catch (Exception e) {
            Log.e(
                    getTag(),
                    XorStringDecoder.decodeXor(new byte[]{}, 108), e
            );
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    /**
     * Static forwarders to instance members that the inner source classes call with
     * ConfigStore.this.
     */
    public static Context getContext(ConfigStore configStore) {
        return configStore.context;
    }

    public static String getTag() {
        return TAG;
    }

    public static byte[] readBytes(ConfigStore obj, File file) {
        return obj.readFile(file);
    }

    /**
     * Returns a raw Map, which callers assign to Map<String, String>. It passes on parseJson's
     * exceptions and its null result.
     */
    public static Map parseBytes(ConfigStore obj, byte[] bytes) throws UnsupportedEncodingException,
    JSONException {
        return obj.parseJson(bytes);
    }
}

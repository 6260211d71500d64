/*
 * Builds a device identifier string from a hardware address, trying several sources in turn.
 * getDeviceId first asks getMacFromShell, which reads the output of a command and, if that is
 * empty, a file through readFileText and readAllChars. It then tries a named NetworkInterface, and
 * finally getMacFromIfconfig, which filters another command's output through
 * executeCommandForLine. Each helper logs and swallows its exceptions and returns an empty or null
 * string instead, so a failed source simply passes control to the next one; the only shared state
 * is the constant log tag.
 */
package com.vivo.mobilead.util;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import com.vivo.mobilead.cache4.IoUtils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static helpers and no mutable state, so calls need no ordering and can run from any
 * thread.
 */
public class MacAddressHelper {

    private static final String logTag = XorStringDecoder.decrypt(new byte[]{}, 209);

    /**
     * Returns the empty string when the manager or connection info is null or any exception is
     * thrown; a null from getMacAddress is passed through unchanged.
     */
    private static String getWifiMacAddress(Context context) {
        String strMac = "";
        try {
            WifiManager wifiManager = ((WifiManager) context.getApplicationContext().getSystemService(StringDecryptor.decrypt(new byte[]{}, 47)));
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null)
                    strMac = wifiInfo.getMacAddress();
            }
        } catch (Exception exception) {
            Logger.logWarning(logTag, "" + exception.getMessage());
        }
        return strMac;
    }

    /**
     * Returns null when no interface name matches, when the matching interface reports no hardware
     * address, or on any exception, including a null interface enumeration that Collections.list
     * cannot wrap.
     */
    private static String getMacFromNetworkInterface() {
        String strId = null;
        try {
            List<NetworkInterface> nifs = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : nifs) {
                if (nif.getName().equalsIgnoreCase(StringDecryptor.decrypt(new byte[]{}, 80))) {
                    byte[] macBytes = nif.getHardwareAddress();
                    if (macBytes == null) {
                        return null;
                    }

                    StringBuilder result = new StringBuilder();
                    for (byte b : macBytes) {
                        // Each byte is formatted separately, so a six-byte address gives six
                        // formatted pieces joined without any other separator.
                        result.append(String.format(StringDecryptor.decrypt(new byte[]{}, 125), b));
                    }

                    // drop the trailing separator
                    if (result.length() > 0) {
                        result.deleteCharAt(result.length() - 1);
                    }
                    return result.toString();
                }
            }
        } catch (Exception ex) {
            Logger.logWarning(logTag, StringDecryptor.decrypt(new byte[]{}, 11) + ex);
        }

        return strId;
    }

    /**
     * A null from executeCommandForLine, meaning no output line matched, is replaced by a fixed
     * string rather than left empty.
     */
    private static String getMacFromIfconfig() {
        String strId = "";
        String result = executeCommandForLine(StringDecryptor.decrypt(new byte[]{}, 134), XorStringDecoder.decrypt(new byte[]{}, 147));
        if (result == null) {
            strId = XorStringDecoder.decrypt(new byte[]{}, 129);
        } else if (result.length() > 0 && result.contains(StringDecryptor.decrypt(new byte[]{}, 208))) {
            // The value starts six characters past the marker's index and drops the final
            // character; for example a marker at index 10 in a 40-character line yields characters
            // 16 through 38.
            strId = result.substring(result.indexOf(XorStringDecoder.decrypt(new byte[]{}, 254)) + 6, result.length() - 1);
        } else {
            strId = result;
        }

        return strId;
    }

    /**
     * Runs the command and returns the first output line containing the search string,
     * or null if no line matches.
     */
    private static String executeCommandForLine(String command, String searchAreaString) {
        // Holds the concatenation of the lines read before the match; it is returned only when an
        // exception skips the normal return.
        String result = "";
        InputStreamReader ir = null;
        BufferedReader p = null;

        try {
            Process pp = Runtime.getRuntime().exec(command);
            ir = new InputStreamReader(pp.getInputStream());
            p = new BufferedReader(ir);
            String nline = null;
            while ((nline = p.readLine()) != null) {
                if (nline.contains(searchAreaString)) {
                    break;
                }
                result += nline;
            }
            // Reached either on a matching line, which is returned whole, or at end of stream,
            // where nline is null.
            return nline;
        } catch (Exception e) {
            Logger.logInfo(logTag, XorStringDecoder.decrypt(new byte[]{}, 165) + e);
        } finally {
            IoUtils.closeQuietly(p);
            IoUtils.closeQuietly(ir);
        }
        return result;
    }

    /**
     * Each non-empty source is called twice, once for the test and once for the value, so the
     * command or enumeration runs again and its second result is what is returned.
     */
    public static String getDeviceId(Context context) {
        String result = "";
        Logger.logWarning(StringDecryptor.decrypt(new byte[]{}, 245), XorStringDecoder.decrypt(new byte[]{}, 191));
        if (!TextUtils.isEmpty(getMacFromShell(context))) {
            Logger.logWarning(XorStringDecoder.decrypt(new byte[]{}, 111), XorStringDecoder.decrypt(new byte[]{}, 41));
            result = getMacFromShell(context);
        } else if (!TextUtils.isEmpty(getMacFromNetworkInterface())) {
            Logger.logWarning(StringDecryptor.decrypt(new byte[]{}, 157), StringDecryptor.decrypt(new byte[]{}, 82));
            result = getMacFromNetworkInterface();
        } else {
            Logger.logWarning(XorStringDecoder.decrypt(new byte[]{}, 189), StringDecryptor.decrypt(new byte[]{}, 132));
            // The last fallback is taken whether or not it finds anything, so the result may be
            // the fixed string set when no line matched.
            result = getMacFromIfconfig();
        }
        return result;
    }

    /**
     * Reads every output line and keeps only the last one, trimmed; a blank last line therefore
     * leaves the result empty and triggers the file fallback.
     */
    private static String getMacFromShell(Context context) {
        String result = "";
        Process process = null;
        LineNumberReader lineReader = null;
        InputStreamReader inputStreamReader = null;
        try {
            String command = XorStringDecoder.decrypt(new byte[]{}, 82);
            process = Runtime.getRuntime().exec(command);
            inputStreamReader = new InputStreamReader(process.getInputStream());
            lineReader = new LineNumberReader(inputStreamReader);
            String line = "";
            // keep the last non-null output line
            while (line != null) {
                line = lineReader.readLine();
                if (line != null) {
                    result = line.trim();
                }
            }
        } catch (Exception exception) {
            Logger.logWarning(logTag, XorStringDecoder.decrypt(new byte[]{}, 135) + exception.toString());
        } finally {
            IoUtils.closeQuietly(inputStreamReader);
            IoUtils.closeQuietly(lineReader);
        }

        if (TextUtils.isEmpty(result)) {
            try {
                // readFileText returns an empty string on a read error, so a short or missing file
                // makes substring throw; the catch then leaves the result empty.
                result = readFileText(StringDecryptor.decrypt(new byte[]{}, 33)).toUpperCase().substring(0, 17);
            } catch (Exception exception) {
                Logger.logWarning(logTag, XorStringDecoder.decrypt(new byte[]{}, 98) + exception.toString());
            }
        }
        return result;
    }

    /**
     * Queries the connection only when the permission check passes; any exception, including one
     * from a null manager, yields the empty string.
     */
    private static String getPermittedWifiMacAddress(Context context) {
        String strMac = "";
        try {
            if (hasWifiStatePermission(context)) {
                WifiManager wifiManager = ((WifiManager) context.getApplicationContext()
                        .getSystemService(StringDecryptor.decrypt(new byte[]{}, 19)));
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null)
                    strMac = wifiInfo.getMacAddress();
            }
        } catch (Exception ex) {
            Logger.logWarning(logTag, XorStringDecoder.decrypt(new byte[]{}, 82) + ex.getMessage());
        }

        return strMac;
    }

    private static boolean hasWifiStatePermission(Context context) {
        // A value of zero is PackageManager.PERMISSION_GRANTED; any other value means the
        // permission is denied.
        if (context.checkCallingOrSelfPermission(StringDecryptor.decrypt(new byte[]{}, 165)) == 0) {
            Logger.logWarning(logTag + StringDecryptor.decrypt(new byte[]{}, 231), XorStringDecoder.decrypt(new byte[]{}, 183));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ordinary exceptions are logged and turned into an empty string, while other throwables close
     * the reader and are rethrown; on success the reader is closed after the whole text is read.
     */
    private static String readFileText(String filePath) throws Exception {
        String fileText;
        FileReader reader = null;
        try {
            reader = new FileReader(filePath);
            fileText = readAllChars(reader);
        } catch (Exception e) {
            Logger.logWarning(logTag, StringDecryptor.decrypt(new byte[]{}, 124) + e.getMessage());
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception closeError) {
                    Logger.logWarning(logTag, StringDecryptor.decrypt(new byte[]{}, 210) + closeError.getMessage());
                }
            }
            return "";
        } catch (Throwable t) {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception closeError) {
                    Logger.logWarning(logTag, XorStringDecoder.decrypt(new byte[]{}, 49) + closeError.getMessage());
                }
            }
            throw t;
        }

        try {
            reader.close();
        } catch (Exception e) {
            Logger.logWarning(logTag, XorStringDecoder.decrypt(new byte[]{}, 158) + e.getMessage());
        }
        return fileText;
    }

    /**
     * Appends up to 4096 characters per read until read returns -1, so an empty reader gives an
     * empty string and never null.
     */
    private static String readAllChars(Reader in) throws Exception {
        StringBuilder result = null;
        char[] buffer = new char[4096];
        int count = 0;
        result = new StringBuilder();
        while ((count = in.read(buffer)) >= 0) {
            result.append(buffer, 0, count);
        }
        return result.toString();
    }
}

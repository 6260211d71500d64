/*
 * Copies native libraries out of a zip archive into a target directory for a single chosen ABI.
 * findSupportedAbis scans the host app's own APK for entries whose names split into three parts.
 * It keeps those ABIs that the device also lists, in the device's order, and falls back to a fixed
 * default when none match. extractAbi then tries each ABI on the given archive in that order and
 * stops at the first one for which extractLibsForAbi reports success.
 */
package com.vivo.unionsdk.m.b.plugin;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.os.Build;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

class NativeLibExtractor {

    /**
     * so 解压
     *
     * @param context     上下文
     * @param zipFilePath zip 文件路径
     * @param to          目标文件路径
     */
    public static void extract(Context context, String zipFilePath, String to) throws IOException {

        File outputDir = new File(to);
        // The mkdirs result is ignored: an existing directory is fine, and a real failure only
        // shows up later when a copy fails.
        outputDir.mkdirs();

        extractAbi(zipFilePath, outputDir, findSupportedAbis(context));
    }

    private static void extractAbi(String zipFilePath, File outputDir, ArrayList<String> supportedAbis) throws IOException {

        // try-with-resources closes the archive even when a copy throws; the IOException still
        // propagates to the caller.
        try (ZipFile zf = new ZipFile(zipFilePath)) {
            for (String abi : supportedAbis) {
                if (extractLibsForAbi(zf, abi, outputDir)) {
                    LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 198), XorStringDecoder.decodeXor(new byte[]{}, 41) + abi);
                    break;
                }
            }
        }
    }

    private static ArrayList<String> findSupportedAbis(Context context) throws IOException {

        // 找到 apk 文件支持的 abi 类型
        ArrayList<String> apkAbis = new ArrayList<>();
        try (ZipFile zf = new ZipFile(context.getApplicationInfo().sourceDir)) {
            for (Enumeration<? extends ZipEntry> enumeration = zf.entries(); enumeration.hasMoreElements(); ) {
                ZipEntry entry = enumeration.nextElement();
                String zipEntryName = entry.getName();
                if (zipEntryName.startsWith(XorStringDecoder.decodeXor(new byte[]{}, 106)) && zipEntryName.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 77))) {
                    // Only names that split into exactly three parts count, with the middle part
                    // taken as the ABI; deeper or shallower paths are skipped.
                    String[] parts = zipEntryName.split(XorStringDecoder.decodeXor(new byte[]{}, 95));
                    if (parts.length != 3) {
                        continue;
                    }

                    // The contains check keeps each ABI once, even though the APK holds many files
                    // per ABI.
                    if (!apkAbis.contains(parts[1])) {
                        apkAbis.add(parts[1]);
                    }

                }
            }
        }

        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 101), XorStringDecoder.decodeXor(new byte[]{}, 116) + apkAbis);

        // 找到设备支持的 abi 类型
        ArrayList<String> supportedAbis = new ArrayList<>();
        ArrayList<String> deviceAbis = new ArrayList<>();
        deviceAbis.addAll(Arrays.asList(Build.SUPPORTED_ABIS));
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 24), StringDecryptor.decodeAndDecrypt(new byte[]{}, 219) + deviceAbis);

        // 判断哪些 abi 类型是两者都支持的
        for (String abi : deviceAbis) {
            if (apkAbis.contains(abi)) {
                supportedAbis.add(abi);
            }
        }

        // When the APK shares no ABI with the device, a single fixed default is used so extraction
        // still gets one attempt.
        if (supportedAbis.isEmpty()) {
            supportedAbis.add(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49));
        }

        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 146), StringDecryptor.decodeAndDecrypt(new byte[]{}, 81) + supportedAbis);

        return supportedAbis;
    }

    /**
     * Returns true when at least one library for this ABI was copied, or when no entry in the
     * archive passes the prefix check. Returns false when the archive has matching entries but
     * none under this ABI's path, which tells the caller to try the next ABI.
     */
    private static boolean extractLibsForAbi(ZipFile zf, String abi, File outputDir) throws IOException {

        LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 31), XorStringDecoder.decodeXor(new byte[]{}, 129) + abi);

        boolean retval = false;
        byte[] buf = null;

        boolean matchingZip = false;

        String libPath = StringDecryptor.decodeAndDecrypt(new byte[]{}, 130) + abi + StringDecryptor.decodeAndDecrypt(new byte[]{}, 44);


        for (Enumeration<? extends ZipEntry> e = zf.entries(); e.hasMoreElements(); ) {
            ZipEntry entry = e.nextElement();
            String filename = entry.getName();
            char c = filename.charAt(0);

            if (c != 'l') { // skip entries before and after 'l' (an archive need not be in name order)
                continue;
            }

            // Once one entry passes the prefix check, matchingZip stays true and the prefix is not
            // tested again; later entries are filtered only by the suffix and libPath checks.
            if (!matchingZip) {
                if (!filename.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 86))) {
                    continue;
                }
                matchingZip = true;
            }

            if (!filename.endsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 38))) {
                continue;
            }
            if (!filename.startsWith(libPath)) {
                continue;
            }


            // The first matching library sets retval and logs the ABI; later ones skip this block
            // because buf is then non-null.
            if (buf == null) {
                buf = new byte[8192];
                retval = true;
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 219), XorStringDecoder.decodeXor(new byte[]{}, 131) + abi);
            }

            // Keeps the text after the last '/', or the whole name when there is none, since
            // lastIndexOf returns -1 and -1 + 1 gives 0. Libraries therefore land flat in
            // outputDir.
            filename = filename.substring(filename.lastIndexOf('/') + 1);
            File libFile = new File(outputDir, filename);
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), XorStringDecoder.decodeXor(new byte[]{}, 197) + entry.getName() + XorStringDecoder.decodeXor(new byte[]{}, 158) + abi);
            FileUtils.copyToFile(zf.getInputStream(entry), libFile, true);
        }

        // An archive with no entry passing the prefix check counts as success, so extractAbi stops
        // after its first ABI without copying anything.
        if (!matchingZip) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 226), XorStringDecoder.decodeXor(new byte[]{}, 90));
            retval = true;
        }

        return retval;
    }


}

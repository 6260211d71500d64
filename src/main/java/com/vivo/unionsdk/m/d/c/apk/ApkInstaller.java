/*
 * Installs a plugin APK, either from a local path or after streaming it from a URL.
 * downloadAndInstall loads the URL through DataLoader, copies the stream under the app's files
 * directory, then calls installApkFile, which delegates to checkAndInstall. checkAndInstall reads
 * a nonzero status value from the archive's meta-data, matches a file digest against
 * ApkInfo.fileDigest, and hands an UpdateInfo to PluginLoader.install, returning a numeric code.
 * The download path reports start and outcome to StabilityReporter2 and asks PluginLoader to clean
 * up when that code is nonzero.
 */
package com.vivo.unionsdk.m.d.c.apk;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.vivo.unionsdk.loader.DataLoader;
import com.vivo.unionsdk.loader.DataLoadCallback;
import com.vivo.unionsdk.loader.LoadError;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.module.update.check.model.ApkInfo;
import com.vivo.unionsdk.m.b.plugin.PluginLoader;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter2;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.io.InputStream;

/**
 * apk 安装管理类。
 */
public class ApkInstaller {

    /**
     * 安装apk文件。
     *
     * @param context 上下文环境。
     * @param filePath apk文件路径。
     * @param info apk信息。
     * @return 安装结果。
     */
    public static int installApkFile(Context context, String filePath, ApkInfo info) {
        // The result is returned unchanged, so callers get the same 0 to 5 codes that
        // checkAndInstall documents.
        return checkAndInstall(context, filePath, info);
    }

    /**
     * 检测并安装一个apk文件。
     *
     * @param context 上下文环境。
     * @param filePath apk文件的路径。
     * @param info apk信息。
     * @return 安装结果：0 成功，-1 参数错误，2 无版本信息，3 无法解析apk，4 校验失败，5 安装失败。
     */
    private static int checkAndInstall(Context context, String filePath, ApkInfo info) {
        // A null filePath is not rejected here; only context and info are checked.
        if (context == null || info == null) {
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 218), XorStringDecoder.decodeXor(new byte[]{}, 139));
            return -1;
        }

        // Zero means no usable status, so any failure inside the try block falls through to the
        // return of 2 below.
        int status = 0;
        try {
            // The archive is parsed without installing it, and GET_META_DATA is requested so
            // applicationInfo.metaData can be read.
            PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_META_DATA);
            if (packageInfo == null) {
                LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 232), XorStringDecoder.decodeXor(new byte[]{}, 156));
                return 3;
            }

            // A null metaData throws here, and that exception is caught below, leaving status at
            // 0.
            Object status2 = packageInfo.applicationInfo.metaData.get(StringDecryptor.decodeAndDecrypt(new byte[]{}, 115));

            if (status2 != null) {
                // Zero is passed as the default, so a meta value of "3" yields status 3 and the
                // install continues.
                status = Helpers.stringToInt(status2.toString(), 0);
            }
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 187), StringDecryptor.decodeAndDecrypt(new byte[]{}, 10), e);
        }
        if (status == 0) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 147), XorStringDecoder.decodeXor(new byte[]{}, 33));
            return 2;
        } else {
            File apkFile = new File(filePath);
            // A digest is computed from the file bytes; the expected value comes from ApkInfo.
            String digest = FileUtils.digest(apkFile, XorStringDecoder.decodeXor(new byte[]{}, 41));

            // The comparison ignores case, and an empty expected or computed digest fails just as
            // a mismatch does, with code 4.
            if (TextUtils.isEmpty(info.fileDigest) || TextUtils.isEmpty(digest) || !info.fileDigest.equalsIgnoreCase(digest)) {
                LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 156), StringDecryptor.decodeAndDecrypt(new byte[]{}, 105));
                return 4;
            }

            // A fileSize of -1 is set on this object; versionName holds the file path.
            UpdateInfo updateInfo = new UpdateInfo();
            updateInfo.fileSize = -1;
            updateInfo.packageName = FileUtils.digest(apkFile, XorStringDecoder.decodeXor(new byte[]{}, 76));
            updateInfo.name = info.name;
            updateInfo.versionCode = info.versionCode;
            updateInfo.status = status;
            updateInfo.versionName = filePath;

            // Only this call's boolean separates success (0) from failure (5).
            boolean installed = PluginLoader.install(context, updateInfo);
            LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 186), StringDecryptor.decodeAndDecrypt(new byte[]{}, 153) + String.valueOf(installed));

            if (!installed) {
                return 5;
            }

            return 0;
        }
    }

    /**
     * 下载并安装一个plugin apk。
     *
     * @param context 上下文环境。
     * @param info apk信息。
     */
    public static void downloadAndInstall(final Context context, final ApkInfo info) {
        // Without info there is no URL or name, so nothing is loaded or reported.
        if (info == null) {
            LOG.d(XorStringDecoder.decodeXor(new byte[]{}, 49), XorStringDecoder.decodeXor(new byte[]{}, 74));
            return;
        }

        final String name = StringDecryptor.decodeAndDecrypt(new byte[]{}, 42) + info.name;
        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 252), name);

        DataLoader.load(info.url, 1, null, new DataLoadCallback() {
            @Override
            public void onStreamLoaded(InputStream stream) {
                UpdateInfo updateInfo = new UpdateInfo();
                updateInfo.versionCode = info.versionCode;
                updateInfo.name = info.name;
                updateInfo.fileSize = -1;
                int versionCode = updateInfo.versionCode;
                // The version code, as a string, is the id used in every result report below.
                String pluginId = String.valueOf(versionCode);

                StabilityReporter2.markInstallStart(context, String.valueOf(updateInfo.versionCode));

                // The target file is the files directory plus a suffix plus info.name, so a later
                // download with the same name overwrites the earlier file.
                String rootPath = context.getFilesDir().getAbsolutePath() + XorStringDecoder.decodeXor(new byte[]{}, 177);
                String apkFilePath = rootPath + info.name;

                boolean copied = FileUtils.copyToFile(stream, new File(apkFilePath), false);

                if (copied) {
                    // Because the copy went to apkFilePath, the archive check and digest run on
                    // the downloaded bytes.
                    int result = ApkInstaller.installApkFile(context, apkFilePath, info);
                    if (result != 0) {
                        LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93), StringDecryptor.decodeAndDecrypt(new byte[]{}, 99));
                        try {
                            // Cleanup errors are only logged so the failure report below still
                            // runs.
                            PluginLoader.cleanup(context, updateInfo);
                        } catch (Exception e) {
                            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 14), XorStringDecoder.decodeXor(new byte[]{}, 3));
                        }

                        // A flag of 1 marks failure and carries the install code, for example 4 on
                        // a digest mismatch.
                        StabilityReporter2.reportInstallResult(context, 1, result, pluginId);
                    } else {
                        LOG.d(StringDecryptor.decodeAndDecrypt(new byte[]{}, 12), XorStringDecoder.decodeXor(new byte[]{}, 190));

                        StabilityReporter2.reportInstallResult(context, 0, result, pluginId);
                    }
                } else {
                    // A failed copy is reported with code 1, which checkAndInstall never returns.
                    StabilityReporter2.reportInstallResult(context, 1, 1, pluginId);
                    LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 79), StringDecryptor.decodeAndDecrypt(new byte[]{}, 218));
                }
            }

            @Override
            public void onDataLoadFailed(LoadError error) {
                // A load failure is only logged; no result is sent to StabilityReporter2.
                LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 255), StringDecryptor.decodeAndDecrypt(new byte[]{}, 28));
            }
        }, null);
    }
}

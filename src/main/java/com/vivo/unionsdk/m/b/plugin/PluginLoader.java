/*
 * Manages a downloaded plugin archive described by an UpdateInfo: checking it, unpacking its
 * native libraries, building a class loader for it and deleting its files. Each path sits in one
 * directory under the app's files dir, keyed by the hash of info.name, and the archive's own path
 * is read from info.versionName. install verifies the archive, extracts libraries, sets
 * forceUpdate and registers the info. createClassLoader then reads config and code from the same
 * archive.
 */
package com.vivo.unionsdk.m.b.plugin;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.m.loader.PluginClassLoader;
import com.vivo.unionsdk.m.loader.SdkManager;
import com.vivo.unionsdk.update.PluginRegistry;
import com.vivo.unionsdk.update.UpdateInfo;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;

public class PluginLoader {

    /**
     * 安装插件
     *
     * @param context 上下文
     * @param info    更新信息
     * @return 是否完成安装
     */
    public static boolean install(Context context, UpdateInfo info) {

        // 检查插件
        if (!verify(info)) {
            return false;
        }

        // 计算文件名称
        try {
            // An info already marked forceUpdate counts as installed and skips extraction. install
            // sets this flag itself before registering, so a second install of the same object
            // returns true at once.
            if (info.forceUpdate) {
                return true;
            }

            //根据插件名称构造一个存放so的路径
            String path = context.getFilesDir().getAbsolutePath() + XorStringDecoder.decodeXor(new byte[]{}, 222) + info.name.hashCode();
            String soLibPath = path + XorStringDecoder.decodeXor(new byte[]{}, 202);

            //从插件文件内解压出对应的so到soLibPath目录下
            NativeLibExtractor.extract(context, info.versionName, soLibPath);

            // 注册
            info.forceUpdate = true;
            PluginRegistry.getInstance(context).register(info);

            // 处理成功
            return true;
        } catch (Exception e) {
            // Any exception, from extraction or from register, is reported as non-fatal and
            // install returns false. forceUpdate is already true if register was the step that
            // failed.
            StabilityReporter.getInstance().report(e, false);
        }
        return false;
    }


    /**
     * 创建类加载器
     *
     * @param context 上下文
     * @param info    更新信息
     * @return 类加载器
     */
    public static ClassLoader createClassLoader(Context context, UpdateInfo info) {

        // 读取配置参数
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(info.versionName, PackageManager.GET_META_DATA);
        Bundle bundle = packageInfo.applicationInfo.metaData;
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                // Only meta-data keys starting with a fixed prefix are copied into the SDK config,
                // each read as a string.
                if (!TextUtils.isEmpty(key) && key.startsWith(StringDecryptor.decodeAndDecrypt(new byte[]{}, 196))) {
                    SdkManager.getInstance().putConfig(key, bundle.getString(key));
                }
            }
        }

        // The archive path is also put into config under a fixed key, after the meta-data values.
        SdkManager.getInstance().putConfig(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), info.versionName);

        // 构造目录路径
        String path = context.getFilesDir().getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 52) + info.name.hashCode();
        String dexParentPath = path + XorStringDecoder.decodeXor(new byte[]{}, 221);
        String libPath = path + XorStringDecoder.decodeXor(new byte[]{}, 250);
        // The library directory is created here so it exists before the class loader is given its
        // path.
        new File(libPath).mkdirs();

        // 允许加载 so
        PluginClassLoader pluginClassLoader = new PluginClassLoader(info.versionName, libPath, dexParentPath, Context.class.getClassLoader());
        pluginClassLoader.setFallbackLoader(PluginLoader.class.getClassLoader());
        return pluginClassLoader;
    }


    /**
     * 清理插件文件
     *
     * @param context 上下文
     * @param info    更新信息
     */
    public static void cleanup(Context context, UpdateInfo info) {
        // Removes the per-plugin directory, including the extracted libraries, and then the
        // archive file itself.
        String path = context.getFilesDir().getAbsolutePath() + StringDecryptor.decodeAndDecrypt(new byte[]{}, 83) + info.name.hashCode();
        FileUtils.delete(new File(path));

        FileUtils.delete(new File(info.versionName));
    }

    /**
     * 验证插件文件
     *
     * @param info 更新信息
     * @return 是否验证通过
     */
    private static boolean verify(UpdateInfo info) {
        if (info == null) {
            return false;
        }

        // 校验文件
        File file = new File(info.versionName);
        // Rejects unless status is exactly 1 and versionCode is above 4771: for example, 4771
        // fails and 4772 passes.
        if (1 != info.status || 4771 >= info.versionCode) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 224), XorStringDecoder.decodeXor(new byte[]{}, 156));
            return false;
        }

        String sha256 = FileUtils.digest(file, XorStringDecoder.decodeXor(new byte[]{}, 249));
        // The archive's file digest must equal the value carried in info.packageName;
        // TextUtils.equals also matches when both are null.
        if (!TextUtils.equals(sha256, info.packageName)) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76), StringDecryptor.decodeAndDecrypt(new byte[]{}, 164) + info.packageName + StringDecryptor.decodeAndDecrypt(new byte[]{}, 127) + sha256);
            return false;
        }

        sha256 = Helpers.getSignatureSha256(info.versionName);
        // The archive's signature hash must equal a fixed constant. All three checks must pass for
        // verify to return true.
        if (!StringDecryptor.decodeAndDecrypt(new byte[]{}, 147).equals(sha256)) {
            LOG.e(XorStringDecoder.decodeXor(new byte[]{}, 54), StringDecryptor.decodeAndDecrypt(new byte[]{}, 129) + sha256);
            return false;
        }

        return true;
    }

}

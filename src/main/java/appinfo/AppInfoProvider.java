/*
 * Builds a snapshot of the host app's id, package name and version from the ad SDK's context and
 * the package manager. getInstance returns one shared provider, and each getAppInfo call reads
 * everything again. Without a context, the package and version stay empty strings, while the app
 * id is still taken from the SDK.
 */
package appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.mobilead.manager.SdkManager2;

/** The host app's identity as the ad SDK reports it: its app id, package and version. */
public class AppInfoProvider {

    private static final AppInfoProvider instance = new AppInfoProvider();

    public static AppInfoProvider getInstance() {
        return instance;
    }

    /** The host app's info; the type says which report asks and does not change the answer. */
    public AppInfo getAppInfo(int type) {
        Context context = SdkManager2.getInstance().getContext();
        String packageName = "";
        String versionName = "";
        String versionCode = "";
        if (context != null) {
            packageName = context.getPackageName();
            try {
                // Flag 0 requests the package's basic info only, which is enough for the version
                // fields.
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                // A null versionName becomes an empty string, so AppInfo never holds null for it.
                versionName = info.versionName == null ? "" : info.versionName;
                // getLongVersionCode joins the major and minor codes into one long, which becomes
                // text here; for example, 12 becomes "12".
                versionCode = String.valueOf(info.getLongVersionCode());
            } catch (Exception ignored) {
                // the package is always there; keep the empty values if it is not
            }
        }
        return new AppInfo(SdkManager2.getInstance().getAppId(), packageName, versionName, versionCode);
    }

    /** One app's identity. */
    public static class AppInfo {
        private final String appId;
        private final String packageName;
        private final String versionName;
        private final String versionCode;

        AppInfo(String appId, String packageName, String versionName, String versionCode) {
            this.appId = appId;
            this.packageName = packageName;
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getAppId() {
            return appId;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionCode() {
            return versionCode;
        }
    }
}

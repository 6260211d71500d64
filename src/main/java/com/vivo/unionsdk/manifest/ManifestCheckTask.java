/*
 * Checks an app's declared components and configuration against a reference description read from
 * a bundled asset. It collects a text message for every mismatch and fails with an
 * IllegalArgumentException when any were found. doTask reads the asset fully into memory and turns
 * it into ManifestData with ManifestParser. It gets the app's own declarations as an AppConfig
 * from ManifestReader, and both must be non-null before any check runs. The checks then run in a
 * fixed sequence, each only appending to the shared problems list, and only reportProblems reads
 * that list to log a summary and throw. Intent filters are compared as unordered sets through
 * compareIntentFilters, matchFilters and matchFilterField.
 */
package com.vivo.unionsdk.manifest;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs through doTask; it can be built from any Context, since only the application context is
 * kept.
 */
class ManifestCheckTask extends SafetyTask {
    /**
     * Messages from every check, in the order the checks run; reportProblems joins them and treats
     * a non-empty list as failure.
     */
    private ArrayList<String> problems = new ArrayList<>();
    private Context context;

    @Override
    public void doTask() {
        InputStream assetInput = null;
        try {
            try {
                // The reference description is an app asset; if opening it fails, the IOException
                // is only logged and the null check below turns it into a problem.
                assetInput = context.getAssets().open(StringDecryptor.decrypt(new byte[]{}, 213));
            } catch (IOException e) {
                LOG.e(XorStringDecoder.decode(new byte[]{}, 191), StringDecryptor.decrypt(new byte[]{}, 7), e);
            }
            // A missing asset is reported at once, and reporting throws, so no other check runs.
            if (assetInput == null) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 81));
                reportProblems();
                return;
            }
            // 读取asset中的内容
            byte[] xmlBytes = null;
            try {
                // readAllBytes returns an empty array, never null, for an empty asset, so xmlBytes
                // stays null only when reading throws.
                xmlBytes = readAllBytes(assetInput);
            } catch (IOException e) {
                LOG.e(XorStringDecoder.decode(new byte[]{}, 231), StringDecryptor.decrypt(new byte[]{}, 9), e);
            }
            if (xmlBytes == null) {
                // This exit logs and returns without adding a problem or calling reportProblems,
                // so doTask ends normally here.
                LOG.e(StringDecryptor.decrypt(new byte[]{}, 98), StringDecryptor.decrypt(new byte[]{}, 53));
                return;
            }
            // Parsing works on the in-memory copy; the asset stream itself is closed only in the
            // finally block.
            ManifestData manifestData = ManifestParser.parseManifest(context, new ByteArrayInputStream(xmlBytes));
            // 检查解析数据是否合法
            if(manifestData == null){
                problems.add(XorStringDecoder.decode(new byte[]{}, 211));
                reportProblems();
                return;
            }
            // 读取app端提供的配置参数
            AppConfig appConfig = ManifestReader.readManifest(context);
            if(appConfig == null){
                problems.add(XorStringDecoder.decode(new byte[]{}, 25));
                reportProblems();
                return;
            }
            // 检查权限
            checkPermissions(manifestData, appConfig);
            // 检查组件声明
            checkDuplicateComponents(manifestData, appConfig);
            // 检查权限声明
            checkDuplicatePermissions(manifestData, appConfig);
            // 检查丢失的组件
            checkMissingComponents(manifestData, appConfig);
            // 检查metadata声明
            checkMetaData(manifestData, appConfig);
            // 检查海外版配置
            checkOutwardConfig();
            // 检查资源是否与应用中已有资源重名
            checkResourceIds(manifestData);
        } finally {
            // Runs on every exit from the try, including the early returns and an exception thrown
            // by reportProblems.
            FileUtils.closeQuietly(assetInput);
        }

        // Reached only after all checks ran; it throws if any of them added a problem.
        reportProblems();
    }

    private void reportProblems() {
        // Each problem is followed by the same separator text, so the last one also ends with it.
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = problems.iterator();
        while (iterator.hasNext()) {
            builder.append(iterator.next() + XorStringDecoder.decode(new byte[]{}, 219));
        }
        // An empty builder means there were no problems, and a fixed text is logged instead.
        if (TextUtils.isEmpty(builder.toString())){
            builder.append(XorStringDecoder.decode(new byte[]{}, 22));
        }

        String msg = StringDecryptor.decrypt(new byte[]{}, 79) + builder.toString() + StringDecryptor.decrypt(new byte[]{}, 157);
        LOG.i(XorStringDecoder.decode(new byte[]{}, 45), msg);
        // The decision uses the list rather than the builder, which holds the fallback text when
        // there are no problems.
        if (!problems.isEmpty()) {
            // The exception leaves doTask, so a caller sees a failure whenever at least one
            // problem was collected.
            throw new IllegalArgumentException(XorStringDecoder.decode(new byte[]{}, 141) + builder.toString() + XorStringDecoder.decode(new byte[]{}, 229));
        }
    }

    public ManifestCheckTask(Context context) {
        // The task keeps the application-wide context, not the caller's, so holding the task does
        // not keep a shorter-lived context such as an Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * 校验权限
     */
    private void checkPermissions(ManifestData manifestData, AppConfig appConfig) {
        // 判断是否缺少部分权限
        ArrayList<ActivityComponent> aiManifestPermissions = manifestData.getActivities();
        // Reference activities that the app is expected not to declare.
        ArrayList<ActivityComponent> aiManifestSpecialPermissions = manifestData.getExcludedActivities();
        // Keyed by component name; each reference entry is looked up by its exact name.
        Map<String, ActivityComponent> appPermissions = appConfig.getActivities();

        for (ActivityComponent per : aiManifestPermissions) {
            String permisName = per.getName();
            // 应用中必须声明同名的组件
            ActivityComponent permisFound = appPermissions.get(permisName);
            // A reference activity absent from the app is a problem, and its mode and filters are
            // not examined.
            if (permisFound == null) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 54) + permisName);
            } else {
                // 需要对比两者的属性值是否一样
                if (per.getMode() != permisFound.getMode()) {
                    // A mode mismatch is reported and the intent-filter comparison is skipped, so
                    // each activity gives at most one problem in this loop.
                    problems.add(StringDecryptor.decrypt(new byte[]{}, 186) + permisName);
                    continue;
                }
                // 要用另一种方式来进行比较，由于intent-filtre的即使字段顺序不一样，它们搜索的范围也一样，
                // 例如：
                // a<intent-filter>
                // a    <action android:name="com.vivo.tesy.action1"/>
                // a    <action android:name="com.vivo.tesy.action2"/>
                // a</intent-filter>
                // b<intent-filter>
                // b    <action android:name="com.vivo.tesy.action2"/>
                // b    <action android:name="com.vivo.tesy.action1"/>
                // b</intent-filter>
                compareIntentFilters(per.getIntentFilters(), permisFound.getIntentFilters(), permisName);
            }
        }

        // 这些组件不应在应用中声明
        for (ActivityComponent per : aiManifestSpecialPermissions) {
            String permisName = per.getName();
            ActivityComponent permisFound = appPermissions.get(permisName);
            // Presence under the same name is enough to be reported; the declared attributes are
            // not looked at.
            if (permisFound != null) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 212) + permisName);
                continue;
            }
        }
    }

    /**
     * 校验组件是否重复声明
     */
    private void checkDuplicateComponents(ManifestData manifestData, AppConfig appConfig) {
        Map<String, ComponentInfo> appComponents = appConfig.getDeclaredComponents();
        ArrayList<ComponentInfo> aiManifestComponents = manifestData.getExcludedComponents();
        // Each excluded reference component found among the app's declared components is one
        // problem; an empty excluded list adds nothing.
        for (ComponentInfo componentInfo : aiManifestComponents) {
            String aiComponentName = componentInfo.getName();
            ComponentInfo componentInfo1 = appComponents.get(aiComponentName);
            if (componentInfo1 != null) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 187) + aiComponentName);
            }
        }
    }

    /**
     * 校验权限是否重复声明
     */
    private void checkDuplicatePermissions(ManifestData manifestData, AppConfig appConfig) {
        Map<String, ActivityComponent> appComponents = appConfig.getPermissions();
        ArrayList<ActivityComponent> aiManifestPermissions = manifestData.getExcludedPermissions();
        // Same rule as checkDuplicateComponents, applied to permission entries: any name present
        // in both is reported.
        for (ActivityComponent activityWithFiltersInfo : aiManifestPermissions) {
            String aiPermissionName = activityWithFiltersInfo.getName();
            ActivityComponent activityWithFiltersInfo1 = appComponents.get(aiPermissionName);
            if (activityWithFiltersInfo1 != null) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 180) + aiPermissionName);
            }
        }
    }

    /**
     * 检测组件是否有丢失
     */
    private void checkMissingComponents(ManifestData manifestData, AppConfig appConfig) {
        // Uses getComponents, a different AppConfig map from the getDeclaredComponents used by
        // checkDuplicateComponents.
        Map<String, ComponentInfo> appComponents = appConfig.getComponents();
        ArrayList<ComponentInfo> aiManifestComponents = manifestData.getRequiredComponents();
        for (ComponentInfo componentInfo : aiManifestComponents) {
            String aiComponentName = componentInfo.getName();
            ComponentInfo componentInfo1 = appComponents.get(aiComponentName);
            // Here absence is the problem: each required reference component must be present under
            // the same name.
            if (componentInfo1 == null) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 143) + aiComponentName);
            }
        }
    }

    /**
     * 检测配置参数是否合法
     */
    private void checkMetaData(ManifestData manifestData, AppConfig appConfig) {
        ArrayList<MetaDataInfo> aiManifestMetaDatas = manifestData.getMetaData();
        BaseBundle appMetaData = appConfig.getMetaData();
        // No reference meta-data means nothing to check, even when the app's bundle is null.
        if (aiManifestMetaDatas.isEmpty()) {
            return;
        }
        // Without an app bundle every reference entry is reported as missing, one problem per
        // name.
        if (appMetaData == null) {
            Iterator<MetaDataInfo> iterator = aiManifestMetaDatas.iterator();
            while (iterator.hasNext()) {
                MetaDataInfo per = iterator.next();
                problems.add(XorStringDecoder.decode(new byte[]{}, 69) + per.getName());
            }
            return;
        }

        for (MetaDataInfo per : aiManifestMetaDatas) {
            String name = per.getName();
            String value = per.getValue();

            // BaseBundle.getString returns null for a key whose value is not a String, so
            // meta-data stored as a number or boolean counts as missing here.
            String appValue = appMetaData.getString(name);
            // Empty and absent values are treated alike and reported once, skipping the value
            // comparison.
            if (TextUtils.isEmpty(appValue)) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 140) + name);
                continue;
            }
            // An empty reference value only requires the key to be present; e.g. an empty
            // reference value accepts any non-empty app value, while a reference value "1" fails
            // against an app value "01".
            if(!TextUtils.isEmpty(value)){
                if (!value.equals(appValue)) {
                    problems.add(StringDecryptor.decrypt(new byte[]{}, 126) + name);
                }
            }
        }
    }

    /**
     * 海外版时检查asset中的配置项
     */
    private void checkOutwardConfig() {
        // The asset check applies only when MiitHelper.isOutward() is true; otherwise nothing is
        // added.
        if (!MiitHelper.isOutward()) {
            return;
        }
        InputStream stream = null;
        try {
            // AssetManager.open throws IOException for a missing file, which the catch below
            // reports.
            stream = context.getAssets().open(XorStringDecoder.decode(new byte[]{}, 39));
            if (stream == null) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 238));
                return;
            }
            // Reads with the platform default charset; lines are joined without their line breaks
            // before parsing.
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder strBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                strBuilder.append(line);
            }
            JSONObject object = new JSONObject(strBuilder.toString());
            // Three nested levels: each level's value is parsed again as a JSON object, and the
            // value at the third key must be non-empty and differ from a fixed string.
            String data = JsonParser.getString(object, XorStringDecoder.decode(new byte[]{}, 112));
            boolean isCheckSuc = true;
            if (TextUtils.isEmpty(data)) {
                isCheckSuc = false;
            } else {
                // A value that is not JSON object text throws JSONException here, which is only
                // logged and adds no problem.
                data = JsonParser.getString(new JSONObject(data), XorStringDecoder.decode(new byte[]{}, 216));
                if (TextUtils.isEmpty(data)) {
                    isCheckSuc = false;
                } else {
                    data = JsonParser.getString(new JSONObject(data), XorStringDecoder.decode(new byte[]{}, 10));
                    if (TextUtils.isEmpty(data) || data.equals(StringDecryptor.decrypt(new byte[]{}, 115))) {
                        isCheckSuc = false;
                    }
                }
            }

            // A failure at any level leads to the same single problem message.
            if (!isCheckSuc) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 202));
            }
        } catch (IOException e) {
            LOG.e(XorStringDecoder.decode(new byte[]{}, 211), XorStringDecoder.decode(new byte[]{}, 72), e);
            // A null stream means open failed, so the asset is reported missing; a read error
            // after a successful open is only logged.
            if (stream == null) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 25));
            }
        } catch (JSONException e) {
            // Malformed JSON is logged without adding a problem.
            LOG.e(XorStringDecoder.decode(new byte[]{}, 159), XorStringDecoder.decode(new byte[]{}, 40), e);
        } finally {
            if (stream != null) {
                try {
                    // Close failures are ignored; the check result is already recorded.
                    stream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * 校验两组IntentFilter是否一致（与顺序无关）
     */
    private void compareIntentFilters(ArrayList<IntentFilter> intentFilters1, ArrayList<IntentFilter> intentFilter2, String permissionName) {
        // find holds app filters not yet matched by any reference filter; unFind holds reference
        // filters not matched by any app filter. Both must end empty.
        ArrayList<IntentFilter> find = new ArrayList<IntentFilter>();
        ArrayList<IntentFilter> unFind = new ArrayList<IntentFilter>();
        int aiInFilterSize = intentFilters1.size();
        int appInFilterSize = intentFilter2.size();
        // With no reference filters, every app filter is unmatched; with both lists empty nothing
        // is added and no problem is reported.
        if (aiInFilterSize == 0) {
            find.addAll(intentFilter2);
        } else if (appInFilterSize == 0) {
            unFind.addAll(intentFilters1);
        } else {
            unFind.addAll(intentFilters1);
            find.addAll(intentFilter2);
            // Example: reference [A], app [A2, B] with only A2 matching A: find goes from [A2, B]
            // to [B], unFind from [A] to [], and the leftover B makes it a mismatch.
            for (int i = 0; i < aiInFilterSize; i++) {
                IntentFilter a = intentFilters1.get(i);
                boolean foundIt = false;
                // The inner loop does not stop at the first match, so one reference filter can
                // clear several equal app filters.
                for (int j = 0; j < appInFilterSize; j++) {
                    IntentFilter b = intentFilter2.get(j);
                    if(matchFilters(a, b)){
                        foundIt = true;
                        find.remove(b);
                    }
                }
                if(foundIt){
                    unFind.remove(a);
                }
            }
        }

        // At most one problem per component, however many filters differ.
        if(find.size() > 0 || unFind.size() > 0){
            problems.add(XorStringDecoder.decode(new byte[]{}, 109) + permissionName);
        }
    }

    /**
     * 比较两个IntentFilter是否匹配
     * @return true 两个字段相同
     */
    private boolean matchFilters(IntentFilter a, IntentFilter b){
        // Fields are checked in a fixed order and the first mismatch returns false; data types,
        // authority ports and path pattern types are not compared.
        if(!matchFilterField(a, b, FIELD_ACTION)){
            return false;
        }

        if(!matchFilterField(a, b, FIELD_CATEGORY)){
            return false;
        }

        if(!matchFilterField(a, b, FIELD_DATA_SCHEME)){
            return false;
        }

        if(!matchFilterField(a, b, FIELD_DATA_AUTHORITIES)){
            return false;
        }

        if(!matchFilterField(a, b, FIELD_DATA_PATH)){
            return false;
        }

        return true;
    }

    /**
     * 比较两个IntentFilter的指定字段
     * @param a         元素1
     * @param b         元素2
     * @param fieldType 字段类型
     * @return true 两个字段相同
     */
    private boolean matchFilterField(IntentFilter a, IntentFilter b, int fieldType){
        // Counts stay 0 for an unknown fieldType, which then matches; for known fields the counts
        // must be equal before values are compared.
        int aCount = 0;
        int bCount = 0;
        if(fieldType == FIELD_ACTION){
            aCount = a.countActions();
            bCount = b.countActions();
        }else if(fieldType == FIELD_CATEGORY){
            aCount = a.countCategories();
            bCount = b.countCategories();
        }else if(fieldType == FIELD_DATA_SCHEME){
            aCount = a.countDataSchemes();
            bCount = b.countDataSchemes();
        }else if(fieldType == FIELD_DATA_AUTHORITIES){
            aCount = a.countDataAuthorities();
            bCount = b.countDataAuthorities();
        }else if(fieldType == FIELD_DATA_PATH){
            aCount = a.countDataPaths();
            bCount = b.countDataPaths();
        }

        if(aCount != bCount){
            return false;
        }

        // Every value of a must equal some value of b, in any order; e.g. actions [x, y] and [y,
        // x] match, while [x, y] and [x, z] fail at y.
        for (int i = 0; i < aCount; i++) {
            String aStr = null;
            String bStr = null;
            boolean foundIt = false;
            for (int j = 0; j < bCount; j++) {
                if(fieldType == FIELD_ACTION){
                    aStr = a.getAction(i);
                    bStr = b.getAction(j);
                }else if(fieldType == FIELD_CATEGORY){
                    aStr = a.getCategory(i);
                    bStr = b.getCategory(j);
                }else if(fieldType == FIELD_DATA_SCHEME){
                    aStr = a.getDataScheme(i);
                    bStr = b.getDataScheme(j);
                }else if(fieldType == FIELD_DATA_AUTHORITIES){
                    // Only the host of each authority is compared, so filters that differ only in
                    // port match.
                    aStr = a.getDataAuthority(i).getHost();
                    bStr = b.getDataAuthority(j).getHost();
                }else if(fieldType == FIELD_DATA_PATH){
                    // Only the path string is compared, not the PatternMatcher type.
                    aStr = a.getDataPath(i).getPath();
                    bStr = b.getDataPath(j).getPath();
                }

                if(aStr.equals(bStr)){
                    foundIt = true;
                }
            }
            if(!foundIt){
                return false;
            }
        }

        return true;
    }

    private static byte[] readAllBytes(InputStream source) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Copies in 4096-byte chunks until end of stream; an empty stream gives an empty array,
        // never null.
        byte[] b = new byte[4096];
        int n = 0;
        while ((n = source.read(b)) != -1) {
            output.write(b, 0, n);
        }
        return output.toByteArray();
    }

    /**
     * 检查资源名是否已存在于应用中
     */
    private void checkResourceIds(ManifestData manifestData) {
        // Names of reference activities, services and receivers are each looked up as resource
        // names in the app's package.
        ArrayList<String> activities = manifestData.getActivityNames();
        ArrayList<String> services = manifestData.getServiceNames();
        ArrayList<String> receivers = manifestData.getReceiverNames();

        for (String activity : activities) {
            // Fetched on each iteration, though the values are the same for every name.
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            // Resources.getIdentifier returns 0 when no such resource exists, so any positive id
            // means the name collides with an existing resource of that type.
            int id = res.getIdentifier(activity, StringDecryptor.decrypt(new byte[]{}, 133), packageName);
            if (id > 0) {
                problems.add(StringDecryptor.decrypt(new byte[]{}, 194) + activity);
            }
        }

        for (String service : services) {
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            // Same lookup as for activities, with the resource type used for services.
            int id = res.getIdentifier(service, StringDecryptor.decrypt(new byte[]{}, 226), packageName);
            if (id > 0) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 250) + service);
            }
        }

        for (String receiver : receivers) {
            Resources res = context.getResources();
            String packageName = context.getPackageName();
            // Same lookup again, with the resource type used for receivers.
            int id = res.getIdentifier(receiver, XorStringDecoder.decode(new byte[]{}, 113), packageName);
            if (id > 0) {
                problems.add(XorStringDecoder.decode(new byte[]{}, 84) + receiver);
            }
        }
    }

    /**
     * Tags that select which IntentFilter field matchFilterField reads; only their distinctness
     * matters.
     */
    private static final int FIELD_ACTION = 0;
    private static final int FIELD_CATEGORY = 1;
    private static final int FIELD_DATA_SCHEME = 2;
    private static final int FIELD_DATA_AUTHORITIES = 3;
    private static final int FIELD_DATA_PATH = 4;

}

/*
 * Holds the game's settings and turns them into a string map and back: appendToMap writes four
 * keys and fromMap reads the same keys. The init callback is never written to the map, so a round
 * trip keeps only the four plain fields.
 */
package com.vivo.unionsdk.open;

import java.util.Map;

/** The game's SDK settings, passed to the client as a string map. */
public class VivoConfigInfo {
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_PASS_PRIVACY = "passPrivacy";
    private static final String KEY_SELF_CHECK = "selfCheck";
    private static final String KEY_PROCESS = "processName";

    /**
     * -1 stands for no app type set, and fromMap falls back to it.
     */
    private int appType = -1;
    private boolean passPrivacy;
    private boolean selfCheck;
    private String processName;
    private InitCallback initCallback;

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public boolean isSelfCheck() {
        return selfCheck;
    }

    public void setSelfCheck(boolean selfCheck) {
        this.selfCheck = selfCheck;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public InitCallback getInitCallback() {
        return initCallback;
    }

    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void appendToMap(Map<String, String> map) {
        map.put(KEY_APP_TYPE, String.valueOf(appType));
        map.put(KEY_PASS_PRIVACY, String.valueOf(passPrivacy));
        map.put(KEY_SELF_CHECK, String.valueOf(selfCheck));
        // Skipped when null, so fromMap then reads processName back as null.
        if (processName != null) {
            map.put(KEY_PROCESS, processName);
        }
    }

    public void fromMap(Map<String, String> map) {
        // A null map leaves every field as it was. A non-null map overwrites all four fields,
        // using defaults for any missing keys.
        if (map == null) {
            return;
        }
        try {
            // A missing key hands null to parseInt, which throws a NumberFormatException, as does
            // text such as "abc"; both end at -1, while "2" gives 2.
            appType = Integer.parseInt(map.get(KEY_APP_TYPE));
        } catch (RuntimeException e) {
            appType = -1;
        }
        // parseBoolean yields true only for "true" in any letter case, so a missing key or any
        // other text gives false.
        passPrivacy = Boolean.parseBoolean(map.get(KEY_PASS_PRIVACY));
        selfCheck = Boolean.parseBoolean(map.get(KEY_SELF_CHECK));
        processName = map.get(KEY_PROCESS);
    }
}

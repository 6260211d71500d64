/*
 * Builds User-Agent strings from a prefix and a suffix computed once in the static block. The
 * prefix is a fixed SDK tag followed by NativeInfo.getNativeString(), and the suffix wraps the
 * system "http.agent" property as "-[...]".
 */
package agent;

import ad.viewcapture.NativeInfo;

public class UserAgent {
    public static String agentSuffix;
    public static String sdkAgentPrefix;
    public static String userAgentHeader = "User-Agent";

    static {
        StringBuilder sb = new StringBuilder();
        sb.append("GDTMobSDK");
        sb.append(NativeInfo.getNativeString());
        sdkAgentPrefix = sb.toString();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("-[");
        // If the property is unset, StringBuilder appends the text "null", giving "-[null]".
        sb2.append(System.getProperty("http.agent"));
        sb2.append("]");
        agentSuffix = sb2.toString();
    }

    public UserAgent() {
    }

    public static String getUserAgentHeader() {
        return userAgentHeader;
    }

    /**
     * Places the caller's text between prefix and suffix, so "X" gives prefix + "X" + "-[" + agent
     * + "]".
     */
    public static String appendAgent(String middle) {
        StringBuilder sb = new StringBuilder();
        sb.append(sdkAgentPrefix);
        sb.append(middle);
        sb.append(agentSuffix);
        return sb.toString();
    }

    /**
     * Same result as appendAgent with an empty middle.
     */
    public static String buildAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append(sdkAgentPrefix);
        sb.append(agentSuffix);
        return sb.toString();
    }
}

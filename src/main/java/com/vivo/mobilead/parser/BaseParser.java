/*
 * Has no parsing logic of its own. The nested AdSettings is a set of mutable static fields shared
 * across the process, so any code can change them and every reader sees whatever was written last.
 */
package com.vivo.mobilead.parser;

/** The root of the response parsers, with the SDK-wide settings the parsed configuration sets. */
public abstract class BaseParser {

    /** Settings read while parsing and sent along with reports. */
    public static class AdSettings {
        public static final int DEFAULT_TYPE = 1;
        public static final int DEFAULT_SCENE = 0;
        public static final Integer MAIN_ID = 1;
        /**
         * primary, secondary and tertiary start at 1, 2 and 3, but unlike the constants above they
         * are not final and can be reassigned.
         */
        public static int primary = 1;
        public static int secondary = 2;
        public static int tertiary = 3;
        public static int embedded;
        public static int mode;
        public static int state;
        public static int version;
        public static int pushSwitch;
        public static int reportCode;
        public static String templateIds = "";
        public static String appId = "";
    }

    /** How a selection among ad sources ended. */
    public enum ResultState {
        SUCCESS, FAILED
    }
}

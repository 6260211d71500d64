/*
 * Turns one JSON experiment description into a flat config object. Builder first applies caller
 * settings (flag mask, target type, dimension, rule key, sample duration). fromString then parses
 * the text with ConfigParser2, and build hands the JSON to populateFrom. populateFrom accepts the
 * entry only if the response code passes the flag mask and the target type appears in the optional
 * "atl" list. Otherwise, or if an exception occurs, ruleKey is cleared. The static getters and
 * setters wrap the public fields and are used throughout the builder.
 */
package app.remoteconfig;

import app.menu.model.AdType;

import android.text.TextUtils;

import ad.viewcapture.Hasher;
import ad.viewcapture.Logger;
import ad.viewcapture.ConfigParser2;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExperimentConfig {
    /**
     * -1 places no restriction on the flag mask; see checkResponseCode.
     */
    public int responseCode = -1;
    public boolean valid = false;
    public boolean sbcEnabled = false;
    public String variant;
    public String key;
    public String prefixedKey;
    public String ruleKey;
    public long timeout;
    public long sampleDuration;
    public int interval;
    public String serviceName;
    public int targetType;
    /**
     * The default of 1 adds no suffix to the rule key; only 2 and 3 do.
     */
    public int dimension = 1;
    public boolean rseEnabled;
    public int flagMask;
    public JSONObject rules;
    public int pageIndex;
    /**
     * Set by matchTargetType to the matching position in "atl". While it stays -1 (no list or no
     * match), "rk" is read instead of "rkl".
     */
    public int matchedIndex = -1;
    public JSONObject params;

    /**
     * Shared instance holding only field defaults, returned for empty answers.
     */
    public static final ExperimentConfig EMPTY;

    static {
        EMPTY = new ExperimentConfig();
    }

    /**
     * Each builder owns one config and mutates it in place. build and fromString return that same
     * object, so calling them twice on one builder changes the first result.
     */
    public static class Builder {
        public final ExperimentConfig config = new ExperimentConfig();

        /**
         * A null ad type leaves targetType at its default of 0.
         */
        public Builder withRequestInfo(AdType adType) {
            if (adType != null) {
                setTargetType(this.config, adType.getValue());
            }
            return this;
        }

        public Builder withSampleDuration(long sampleDuration) {
            setSampleDuration(this.config, sampleDuration);
            return this;
        }

        public Builder withType(int type) {
            setFlagMask(this.config, type);
            return this;
        }

        public Builder withDimension(int dimension) {
            setDimension(this.config, dimension);
            return this;
        }

        public Builder withRuleKey(String ruleKey) {
            setRuleKey(this.config, ruleKey);
            return this;
        }

        /**
         * Null or empty text returns the config with only the builder settings applied.
         */
        public ExperimentConfig fromString(String experimentStr) {
            if (TextUtils.isEmpty(experimentStr)) {
                return this.config;
            }
            return build(ConfigParser2.parse(experimentStr).getJson());
        }

        public final Builder populateFrom(JSONObject experimentInfo) {
            // The code check runs first and also stores "rc". Because of short-circuiting,
            // matchTargetType, and so matchedIndex, runs only when that check passes. On rejection
            // only ruleKey is cleared, and other fields keep their builder values.
            if (!verifyResponseCode(this.config, experimentInfo) || !checkTargetType(this.config, experimentInfo)) {
                setRuleKey(this.config, null);
                return this;
            }
            try {
                setParams(this.config, experimentInfo.optJSONObject("p"));
                setServiceName(this.config, experimentInfo.optString("sn"));
                if (getParams(this.config) != null) {
                    // The key is a digest of the service name, a space and the params JSON text.
                    // Equal names with different params therefore get different keys; without
                    // params the plain name is used.
                    setKey(this.config, Hasher.digestString(getServiceName(this.config) + " " + getParams(this.config)));
                } else {
                    setKey(this.config, getServiceName(this.config));
                }
                setRules(this.config, experimentInfo.optJSONObject("dr"));
                if (getRules(this.config) == null) {
                    // An empty object replaces a missing "dr" so the "ph" entry below always has a
                    // place.
                    setRules(this.config, new JSONObject());
                }
                getRules(this.config).put("ph", getKey(this.config));
                // A missing "sn" yields "" from optString, so the prefixed key becomes just "f_".
                setPrefixedKey(this.config, "f_" + getServiceName(this.config));
                setRseEnabled(this.config, experimentInfo.optInt("rse", 0) > 0);
                setPageIndex(this.config, experimentInfo.optInt("pf"));
                setValid(this.config, experimentInfo.optInt("phv") > 0);
                setSbcEnabled(this.config, experimentInfo.optInt("sbc", 0) > 0);
                // checkResponseCode already stored "rc"; rereading it with the current value as
                // fallback leaves it unchanged.
                setResponseCode(this.config, experimentInfo.optInt("rc", getResponseCode(this.config)));
                setInterval(this.config, experimentInfo.optInt("iv", getInterval(this.config)));
                setTimeout(this.config, experimentInfo.optLong("to", getTimeout(this.config)));
                JSONArray ruleKeys = experimentInfo.optJSONArray("rkl");
                // With "atl" [1,4] and target type 4, matchedIndex is 1 and the rule key is the
                // second "rkl" entry. An index past the end gives "".
                if (ruleKeys != null && getMatchedIndex(this.config) >= 0) {
                    setRuleKey(this.config, ruleKeys.optString(getMatchedIndex(this.config)));
                } else {
                    setRuleKey(this.config, experimentInfo.optString("rk", getRuleKey(this.config)));
                }
                setDimension(this.config, experimentInfo.optInt("dim", getDimension(this.config)));
                // The dimension decides which value is appended to the rule key
                if (getDimension(this.config) == 2) {
                    // Dimension 2 appends the target type: "eaet" with type 3 gives "eaet_3".
                    setRuleKey(this.config, concatKey(getRuleKey(this.config), getTargetType(this.config)));
                } else if (getDimension(this.config) == 3) {
                    // Dimension 3 appends the variant instead; a null variant gives a "_null"
                    // suffix.
                    setRuleKey(this.config, concatKey(getRuleKey(this.config), getVariant(this.config)));
                }
                // "sd" overrides the builder's sample duration, which loadConfig sets to -1.
                setSampleDuration(this.config, experimentInfo.optLong("sd", getSampleDuration(this.config)));
            } catch (Exception e) {
                // Fields assigned before the failure keep their values; only ruleKey is cleared.
                setRuleKey(this.config, null);
                Logger.logError(e.getMessage(), e);
            }
            return this;
        }

        public ExperimentConfig build(JSONObject experimentInfo) {
            // Null info returns the config with only the builder settings.
            if (experimentInfo != null) {
                populateFrom(experimentInfo);
            }
            return this.config;
        }
    }

    /**
     * Each setter returns the stored value so it can be used inside expressions. None of them
     * validate input.
     */
    public static int setTargetType(ExperimentConfig exp, int type) {
        exp.targetType = type;
        return type;
    }

    public static long setSampleDuration(ExperimentConfig exp, long duration) {
        exp.sampleDuration = duration;
        return duration;
    }

    public static int setFlagMask(ExperimentConfig exp, int mask) {
        exp.flagMask = mask;
        return mask;
    }

    public static int setDimension(ExperimentConfig exp, int dim) {
        exp.dimension = dim;
        return dim;
    }

    public static String setRuleKey(ExperimentConfig exp, String ruleKey) {
        exp.ruleKey = ruleKey;
        return ruleKey;
    }

    public static JSONObject setParams(ExperimentConfig exp, JSONObject params) {
        exp.params = params;
        return params;
    }

    public static String setServiceName(ExperimentConfig exp, String name) {
        exp.serviceName = name;
        return name;
    }

    public static String setKey(ExperimentConfig exp, String key) {
        exp.key = key;
        return key;
    }

    public static JSONObject setRules(ExperimentConfig exp, JSONObject rules) {
        exp.rules = rules;
        return rules;
    }

    public static String setPrefixedKey(ExperimentConfig exp, String key) {
        exp.prefixedKey = key;
        return key;
    }

    public static boolean setRseEnabled(ExperimentConfig exp, boolean enabled) {
        exp.rseEnabled = enabled;
        return enabled;
    }

    public static int setPageIndex(ExperimentConfig exp, int page) {
        exp.pageIndex = page;
        return page;
    }

    public static boolean setValid(ExperimentConfig exp, boolean valid) {
        exp.valid = valid;
        return valid;
    }

    public static boolean setSbcEnabled(ExperimentConfig exp, boolean enabled) {
        exp.sbcEnabled = enabled;
        return enabled;
    }

    public static int setResponseCode(ExperimentConfig exp, int code) {
        exp.responseCode = code;
        return code;
    }

    public static int setInterval(ExperimentConfig exp, int interval) {
        exp.interval = interval;
        return interval;
    }

    public static long setTimeout(ExperimentConfig exp, long timeout) {
        exp.timeout = timeout;
        return timeout;
    }

    /**
     * concatKey("eaet", 3) gives "eaet_3", and null parts print as "null".
     */
    public static String concatKey(String prefix, Object tail) {
        return prefix + "_" + tail;
    }

    public static int getResponseCode(ExperimentConfig exp) {
        return exp.responseCode;
    }

    public static String getKey(ExperimentConfig exp) {
        return exp.key;
    }

    public static String getServiceName(ExperimentConfig exp) {
        return exp.serviceName;
    }

    public static JSONObject getParams(ExperimentConfig exp) {
        return exp.params;
    }

    public static JSONObject getRules(ExperimentConfig exp) {
        return exp.rules;
    }

    public static int getInterval(ExperimentConfig exp) {
        return exp.interval;
    }

    public static long getTimeout(ExperimentConfig exp) {
        return exp.timeout;
    }

    public static int getTargetType(ExperimentConfig exp) {
        return exp.targetType;
    }

    public static int getDimension(ExperimentConfig exp) {
        return exp.dimension;
    }

    public static String getVariant(ExperimentConfig exp) {
        return exp.variant;
    }

    public static long getSampleDuration(ExperimentConfig exp) {
        return exp.sampleDuration;
    }

    public static int getMatchedIndex(ExperimentConfig exp) {
        return exp.matchedIndex;
    }

    public static String getRuleKey(ExperimentConfig exp) {
        return exp.ruleKey;
    }

    // Accepts when no "atl" list is given, otherwise remembers the position of the target type
    public final boolean matchTargetType(JSONObject expDetails) {
        JSONArray typeList = expDetails.optJSONArray("atl");
        if (typeList == null) {
            return true;
        }
        for (int i = 0; i < typeList.length(); i++) {
            // optInt gives 0 for non-numeric entries, so those match a target type of 0. With
            // duplicate entries the first position wins.
            if (typeList.optInt(i) == this.targetType) {
                this.matchedIndex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Static wrapper so the builder can call the check in the same style as the field accessors.
     */
    public static boolean checkTargetType(ExperimentConfig exp, JSONObject details) {
        return exp.matchTargetType(details);
    }

    // A code of -1 accepts any type; otherwise it is masked with flagMask
    public final boolean checkResponseCode(JSONObject expDetails) {
        this.responseCode = expDetails.optInt("rc", this.responseCode);
        // Also stores "rc" as a side effect. The AND must be non-zero: mask 3 with code 1
        // passes, code 4 gives 0 and fails. A missing "rc" keeps -1 and passes.
        return this.responseCode == -1 || (this.responseCode & this.flagMask) != 0;
    }

    public static boolean verifyResponseCode(ExperimentConfig exp, JSONObject details) {
        return exp.checkResponseCode(details);
    }
}

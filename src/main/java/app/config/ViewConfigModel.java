package app.config;

import android.support.util.waeI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.NativeLogger;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViewConfigModel {

    public String className;

    public int code;
    public int rate;
    public int interval;
    public int limit;

    static {
        waeI.classes2Init0(675);
    }

    public ConfigRange primaryRange;

    public ConfigRange secondaryRange;

    public ConfigItemList items;

    public List<ConfigOptions> optionList;

    public HashMap<String, ConfigOptions> optionsByKey;

    public ViewConfigModel(JSONObject jsonObject) {
        className = ViewConfigModel.class.getSimpleName();

        if (jsonObject == null) {
            NativeLogger.logError(this.className, XorStringDecoder.decodeXor(new byte[]{}, 236));
            return;
        }

        try {
            this.code = jsonObject.optInt(XorStringDecoder.decodeXor(new byte[]{-4,-112,-7,-102,-15,-82,-61,-94,-38}, 159));
            this.rate = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 76));
            this.interval = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 174));
            this.limit = jsonObject.optInt(XorStringDecoder.decodeXor(new byte[]{}, 224));

            if (jsonObject.optJSONObject(XorStringDecoder.decodeXor(new byte[]{}, 204)) != null) {
                this.primaryRange = new ConfigRange(jsonObject.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 93)));
            }

            if (jsonObject.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 78)) != null) {
                this.secondaryRange = new ConfigRange(jsonObject.optJSONObject(StringDecryptor.decodeAndDecrypt(new byte[]{}, 49)));
            }

            if (jsonObject.optJSONArray(XorStringDecoder.decodeXor(new byte[]{}, 210)) != null) {
                this.items = new ConfigItemList(jsonObject.optJSONArray(XorStringDecoder.decodeXor(new byte[]{}, 98)));
            }

            JSONArray optionArray = jsonObject.optJSONArray(StringDecryptor.decodeAndDecrypt(new byte[]{}, 214));
            this.optionList = new ArrayList<>();
            this.optionsByKey = new HashMap<>();

            if (optionArray!= null && optionArray.length() > 0) {
                for (int i = 0; i < optionArray.length(); i++) {
                    JSONObject optionJson = optionArray.getJSONObject(i);
                    ConfigOptions options = new ConfigOptions(optionJson);
                    this.optionsByKey.put(ConfigOptions.getLabel(options), options);
                    this.optionList.add(options);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public native int OOOooOO();

    public native ConfigRange o0OooOO();

    public native ConfigRange o0o0O0();

    public native int oo0o0OO();

    public native ConfigItemList ooO0O0O();

    public class ConfigItem {
        public String name;
        public ConfigOptions options;

        public ConfigItem(JSONObject jsonObject) {
            this.name = jsonObject.optString(XorStringDecoder.decodeXor(new byte[]{}, 169));
            this.options = new ConfigOptions(jsonObject);
        }
    }

    public class ConfigOptions {
        public String label;
        public int kind;
        public int minValue;
        public int maxValue;
        public int startValue;
        public int endValue;
        public int stepValue;
        public int weight;
        public int priority;
        public int delay;
        public int duration;
        public int offset;
        public int repeat;

        public ConfigOptions(JSONObject object) {
            this.label = object.optString(StringDecryptor.decodeAndDecrypt(new byte[]{}, 155));
            this.kind = object.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 57));
            this.minValue = object.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249), -1);
            this.maxValue = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 85), -1);
            this.startValue = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 115), -1);
            this.endValue = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 156), -1);
            this.stepValue = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 84), -1);
            this.weight = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 138), -1);
            this.priority = object.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 21), -1);
            this.delay = object.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 114), -1);
            this.duration = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 189), -1);
            this.repeat = object.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 58));
            this.offset = object.optInt(XorStringDecoder.decodeXor(new byte[]{}, 41));
        }

        public static String getLabel(ConfigOptions configOptions) {
            String label = configOptions.label;

            return label;
        }
    }

    public class ConfigRange {
        public int min;
        public int max;
        public int start;
        public int end;
        public int step;
        public int low;
        public int high;

        public ConfigRange(JSONObject jsonObject) {
            this.min = jsonObject.optInt(XorStringDecoder.decodeXor(new byte[]{}, 246));
            this.max = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), -1);
            this.low = jsonObject.optInt(XorStringDecoder.decodeXor(new byte[]{}, 103), -1);
            this.high = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 118), -1);

            this.start = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), -1);
            this.end = jsonObject.optInt(XorStringDecoder.decodeXor(new byte[]{}, 255));
            this.step = jsonObject.optInt(StringDecryptor.decodeAndDecrypt(new byte[]{}, 26));
        }
    }

    public class ConfigItemList {
        public List<ConfigItem> items;
        public HashMap<String, ConfigItem> itemsByName;

        public ConfigItemList(JSONArray jsonArray) {
            this.items = new ArrayList<>();
            this.itemsByName = new HashMap<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ConfigItem item = new ConfigItem(jsonArray.getJSONObject(i));
                    this.items.add(item);
                    this.itemsByName.put(item.name, item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Chainable setters collect a callback name, a target (DEFAULT unless set) and an EventData2;
 * build serialises them with the target name lowercased and the data as a code and payload, code 0
 * for SUCCESS and 1 otherwise. ProgressEvent and FocusEvent produce standalone JSON objects that
 * can serve as such a payload. JSON errors are swallowed, leaving whatever keys were put before
 * the failure.
 */
package com.vivo.mobilead.unified.base.view.info;

import org.json.JSONException;
import org.json.JSONObject;

/** An event the H5 ad page gets back through its bridge: the page's callback name, target and data. */
public class VideoEventBuilder {

    public enum EventKind { SUCCESS, FAILURE }

    public enum EventTarget { DEFAULT }

    /**
     * Sent by ordinal, so PLAYING is 0 through ERROR 4, and reordering these changes the numbers
     * the page receives.
     */
    public enum VideoState { PLAYING, STOPPED, PAUSED, COMPLETED, ERROR }

    public enum VisibilityState { VISIBLE, INVISIBLE }

    private String callback;
    private EventTarget target = EventTarget.DEFAULT;
    private EventData2 data;

    public VideoEventBuilder setCallback(String callback) {
        this.callback = callback;
        return this;
    }

    public VideoEventBuilder setTarget(EventTarget target) {
        this.target = target;
        return this;
    }

    public VideoEventBuilder setData(EventData2 data) {
        this.data = data;
        return this;
    }

    /** The event as the JSON text handed to the page's script. */
    public String build() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null callback, target or data
            // leaves that key out rather than writing null.
            json.put("callback", callback);
            json.put("target", target == null ? null : target.name().toLowerCase());
            json.put("data", data == null ? null : data.toJson());
        } catch (JSONException ignored) {
        }
        // For example callback "cb", target DEFAULT, SUCCESS with payload {"a":1} gives
        // {"callback":"cb","target":"default","data":{"code":0,"data":{"a":1}}}.
        return json.toString();
    }

    /** The result part: whether the call succeeded and its payload. */
    public static class EventData2 {
        private final EventKind kind;
        private final JSONObject payload;

        public EventData2(EventKind kind, JSONObject payload) {
            this.kind = kind;
            this.payload = payload;
        }

        JSONObject toJson() throws JSONException {
            JSONObject json = new JSONObject();
            // Any kind other than SUCCESS, null included, maps to 1.
            json.put("code", kind == EventKind.SUCCESS ? 0 : 1);
            json.put("data", payload);
            return json;
        }
    }

    /** The player's state and position. */
    public static class ProgressEvent {
        private final VideoState state;
        private final long position;

        public ProgressEvent(VideoState state, long position) {
            this.state = state;
            this.position = position;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // The state must not be null, since ordinal() on null throws NullPointerException,
                // which the JSONException catch does not stop.
                json.put("state", state.ordinal());
                json.put("position", position);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    /** Whether the page is on screen. */
    public static class FocusEvent {
        private final VisibilityState state;

        public FocusEvent(VisibilityState state) {
            this.state = state;
        }

        public JSONObject toJson() {
            JSONObject json = new JSONObject();
            try {
                // A null state reports false.
                json.put("visible", state == VisibilityState.VISIBLE);
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}

/*
 * Holds an integer event id and a positional argument array; getArg returns arguments by index and
 * expected type, and returns null after logging instead of throwing.
 */
package app.event;

import logging.Logger;

public class Event {

    public final int eventId;
    public final Object[] args;

    public Event(int eventId, Object... args) {
        this.eventId = eventId;
        // The array is stored without copying; a call with no extra arguments gives an empty
        // array, while an explicit null array leaves args null.
        this.args = args;
        if (eventId < 100) {
            logMessage("EventId 错误" + eventId);
        }
    }

    public int getEventId() {
        return eventId;
    }

    @SuppressWarnings("unchecked")
    public <T> T getArg(int index, Class<T> clz) {
        if (clz == null) {
            return null;
        }
        if (args == null || args.length <= index) {
            return null;
        }
        Object arg = args[index];
        if (arg == null) {
            Logger.log("" + eventId);
            return null;
        }
        // A boxed argument never matches a primitive class token such as int.class, so that case
        // falls to the logging branch.
        if (clz.isInstance(arg)) {
            return (T) arg;
        } else {
            Logger.log("ADEvent" + eventId + "" + clz.getName() + "" + arg.getClass().getName());
            return null;
        }
    }

    public <T> T getFirstArg(Class<T> clz) {
        return getArg(0, clz);
    }

    public final void logMessage(String msg) {
        Logger.log(msg);
    }
}

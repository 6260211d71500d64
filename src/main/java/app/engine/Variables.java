/*
 * Stores template variables as strings by name. It notifies the listeners registered for a name
 * every time that name is set, even when the value is unchanged.
 */
package app.engine;

import listener.VariableListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The template's named variables (as text) and who listens to each. */
public class Variables {
    public final Map<String, String> values = new HashMap<String, String>();
    public final Map<String, List<VariableListener>> listeners = new HashMap<String, List<VariableListener>>();

    public synchronized String getValue(String name) {
        return values.get(name);
    }

    public void setValue(String name, String value) {
        List<VariableListener> targets;
        synchronized (this) {
            values.put(name, value);
            List<VariableListener> list = listeners.get(name);
            // The list is copied under the lock and the listeners are called after the lock is
            // released. So listeners do not run holding the lock, and they may add listeners
            // during the loop without disturbing the iteration.
            targets = list == null ? null : new ArrayList<VariableListener>(list);
        }
        if (targets != null) {
            for (VariableListener listener : targets) {
                listener.onChanged(name, value);
            }
        }
    }

    public synchronized void addListener(String name, VariableListener listener) {
        List<VariableListener> list = listeners.get(name);
        if (list == null) {
            list = new ArrayList<VariableListener>();
            listeners.put(name, list);
        }
        // A listener added twice for the same name is kept only once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }
}

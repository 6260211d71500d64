/*
 * Collects the host app's components into name-keyed maps as they are added. Activities go to the
 * activity map, receivers to the receiver and component maps, and services to the component map.
 * Every entry, plain name entries included, also goes to the declared map. A second entry under
 * the same name replaces the first in each map it goes to. The getters return the live maps, so
 * changes made by callers show up here.
 */
package com.vivo.unionsdk;

import android.os.BaseBundle;

import com.vivo.unionsdk.manifest.ActivityComponent;
import com.vivo.unionsdk.manifest.ComponentInfo;

import java.util.HashMap;
import java.util.Map;

/** The host app's declared manifest as ManifestReader reads it from the package. */
public class AppConfig {
    private final Map<String, ActivityComponent> activities = new HashMap<>();
    private final Map<String, ActivityComponent> receivers = new HashMap<>();
    private final Map<String, ComponentInfo> components = new HashMap<>();
    private final Map<String, ComponentInfo> declared = new HashMap<>();
    /**
     * Null until setMetaData is called.
     */
    private BaseBundle metaData;

    public void addActivity(ActivityComponent activity) {
        activities.put(activity.getName(), activity);
        declared.put(activity.getName(), activity);
    }

    public void addReceiver(ActivityComponent receiver) {
        receivers.put(receiver.getName(), receiver);
        components.put(receiver.getName(), receiver);
        declared.put(receiver.getName(), receiver);
    }

    public void addService(ComponentInfo service) {
        components.put(service.getName(), service);
        declared.put(service.getName(), service);
    }

    public void addNameEntry(ComponentInfo entry) {
        declared.put(entry.getName(), entry);
    }

    public void setMetaData(BaseBundle bundle) {
        this.metaData = bundle;
    }

    public Map<String, ActivityComponent> getActivities() {
        return activities;
    }

    /** Receivers, which the reader records as activity components. */
    public Map<String, ActivityComponent> getPermissions() {
        return receivers;
    }

    public Map<String, ComponentInfo> getComponents() {
        return components;
    }

    public Map<String, ComponentInfo> getDeclaredComponents() {
        return declared;
    }

    public BaseBundle getMetaData() {
        return metaData;
    }
}

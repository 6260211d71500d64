/*
 * Collects the parsed manifest into a separate list for each kind, then hands them out either as
 * the live lists or as fresh copies and name lists. Main and launcher activities both go to one
 * excluded list, kept apart from the ordinary activities, so an activity added through either of
 * those methods never shows among the activity names. Services and receivers together form the
 * components the host must declare.
 */
package com.vivo.unionsdk.manifest;

import java.util.ArrayList;

/**
 * The SDK's own manifest (from its assets) as ManifestParser reads it. The main and launcher
 * activities it names must not be declared by the host; the rest must be.
 */
public class ManifestData {
    /**
     * Ordinary activities only. getActivities returns this list itself, so changes a caller makes
     * show up here.
     */
    private final ArrayList<ActivityComponent> activities = new ArrayList<>();
    private final ArrayList<ActivityComponent> excludedActivities = new ArrayList<>();
    private final ArrayList<ComponentInfo> services = new ArrayList<>();
    private final ArrayList<ComponentInfo> receivers = new ArrayList<>();
    private final ArrayList<MetaDataInfo> metaData = new ArrayList<>();
    private final ArrayList<String> permissions = new ArrayList<>();
    private final ArrayList<String> libraries = new ArrayList<>();
    private final ArrayList<String> features = new ArrayList<>();

    public void addActivity(ActivityComponent activity) {
        activities.add(activity);
    }

    /**
     * addMainActivity and addLauncherActivity fill the same list, so the two kinds cannot be told
     * apart later.
     */
    public void addMainActivity(ActivityComponent activity) {
        excludedActivities.add(activity);
    }

    public void addLauncherActivity(ActivityComponent activity) {
        excludedActivities.add(activity);
    }

    public void addService(ComponentInfo service) {
        services.add(service);
    }

    public void addReceiver(ComponentInfo receiver) {
        receivers.add(receiver);
    }

    public void addMetaData(MetaDataInfo info) {
        metaData.add(info);
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void addLibrary(String library) {
        libraries.add(library);
    }

    public void addFeature(String feature) {
        features.add(feature);
    }

    public ArrayList<ActivityComponent> getActivities() {
        return activities;
    }

    public ArrayList<ActivityComponent> getExcludedActivities() {
        return excludedActivities;
    }

    /** Components the host must not declare a second time: the excluded activities. */
    public ArrayList<ComponentInfo> getExcludedComponents() {
        // Returns a new list on each call, widened to ComponentInfo, so adding to it leaves
        // excludedActivities unchanged.
        return new ArrayList<ComponentInfo>(excludedActivities);
    }

    /** Permissions named by the excluded activities' classes (none are declared as components). */
    public ArrayList<ActivityComponent> getExcludedPermissions() {
        return new ArrayList<>();
    }

    public ArrayList<ComponentInfo> getRequiredComponents() {
        // Services come first, then receivers, each in the order they were added; the result is a
        // fresh list.
        ArrayList<ComponentInfo> list = new ArrayList<>(services);
        list.addAll(receivers);
        return list;
    }

    public ArrayList<MetaDataInfo> getMetaData() {
        return metaData;
    }

    public ArrayList<String> getActivityNames() {
        return names(activities);
    }

    public ArrayList<String> getServiceNames() {
        return names(services);
    }

    public ArrayList<String> getReceiverNames() {
        return names(receivers);
    }

    /**
     * Keeps the input order and gives one name per entry, duplicates included.
     */
    private static ArrayList<String> names(ArrayList<? extends ComponentInfo> list) {
        ArrayList<String> out = new ArrayList<>();
        for (ComponentInfo info : list) {
            out.add(info.getName());
        }
        return out;
    }
}

/*
 * Builds an AppConfig for the running app by reflectively parsing its own installed package file.
 * readManifest looks up the ApplicationInfo and creates an instance of a class named by a decoded
 * string. It calls a (File, int) method on that instance with the package path and flag 0, then
 * reads fields from the result. Those fields feed addActivities (for both activities and
 * receivers), addServices, addNames and addMetaData, each copying entries into the AppConfig. Any
 * reflective failure yields null rather than a partial config.
 */
package com.vivo.unionsdk.manifest;

import app.codec.XorStringDecoder;
import app.codec.StringDecryptor;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.vivo.unionsdk.AppConfig;
import com.vivo.unionsdk.utils.LOG;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Manifest读取工具类
 *
 */
public class ManifestReader {

    /**
     * 读取Manifest信息
     *
     * @param context 上下文
     */
    public static AppConfig readManifest(Context context) {

        // If the lookup of the app's own package throws, appInfo stays null and the method returns
        // null below.
        ApplicationInfo appInfo = null;
        try {
            appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(
                            context.getPackageName(),
                            0);
        } catch (PackageManager.NameNotFoundException e) {
            // 应用信息获取失败
        }
        if (appInfo == null) {
            return null;
        }

        AppConfig appConfig;
        try {
            appConfig = new AppConfig();
            // Null parameter types and null args select the no-argument constructor.
            Object parser = newInstanceByName(StringDecryptor.decodeAndDecrypt(new byte[]{}, 92), null, null);

            Method parseMethod = findDeclaredMethod(parser,
                    XorStringDecoder.decodeXor(new byte[]{}, 90),
                    File.class,
                    int.class);
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();
            File sourceFile = new File(appInfo.sourceDir);
            // The package path comes from appInfo.sourceDir, and the returned object is the source
            // of every field read below.
            Object parsePack = parseMethod.invoke(parser, sourceFile, 0);

            Field activities = findDeclaredField(parsePack, StringDecryptor.decodeAndDecrypt(new byte[]{}, 131));

            // One helper serves both lists; the boolean only routes entries to addActivity (false)
            // or addReceiver (true).
            addActivities(appConfig, activities.get(parsePack), false);

            Field receivers = findDeclaredField(parsePack, XorStringDecoder.decodeXor(new byte[]{}, 150));
            addActivities(appConfig, receivers.get(parsePack), true);

            Field services = findDeclaredField(parsePack, XorStringDecoder.decodeXor(new byte[]{}, 233));
            addServices(appConfig, services.get(parsePack));

            Field namesField = findDeclaredField(parsePack, XorStringDecoder.decodeXor(new byte[]{}, 67));
            // The cast checks only ArrayList at runtime, so a non-String element would fail inside
            // addNames' loop and land in the catch below.
            addNames(appConfig, (ArrayList<String>) namesField.get(parsePack));


            Field metaDateField = findDeclaredField(parsePack, XorStringDecoder.decodeXor(new byte[]{}, 95));
            addMetaData(appConfig, (Bundle) metaDateField.get(parsePack));
        } catch (Exception e) {
            LOG.e(StringDecryptor.decodeAndDecrypt(new byte[]{}, 170), StringDecryptor.decodeAndDecrypt(new byte[]{}, 179), e);
            return null;
        }
        return appConfig;
    }

    /**
     * getField searches only public fields but includes inherited ones, unlike the declared-field
     * lookup.
     */
    private static Field findPublicField(Object parsePack, String fieldName) throws NoSuchFieldException {
        Field field = parsePack.getClass().getField(fieldName);
        field.setAccessible(true);
        return field;
    }

    /*
     * 获取Activity和Receiver
     */
    private static void addActivities(AppConfig appConfig, Object activitiesObject,
            Boolean isNeedToInitService) throws IllegalAccessException, NoSuchFieldException {
        // A null list adds nothing. Each element's info field must hold an ActivityInfo, or the
        // cast throws to readManifest.
        ArrayList activities = (ArrayList) activitiesObject;
        if (activities == null) {
            return;
        }
        for (Object activity : activities) {
            Field info = findDeclaredField(activity, XorStringDecoder.decodeXor(new byte[]{}, 232));
            ActivityInfo activityInfo = (ActivityInfo) info.get(activity);
            ActivityComponent activityComponent = new ActivityComponent(activityInfo.name);
            activityComponent.setTheme(activityInfo.theme);
            // Read as a public field, so the filter list may be declared on a superclass of the
            // element type.
            Field intents = findPublicField(activity, StringDecryptor.decodeAndDecrypt(new byte[]{}, 132));
            ArrayList<IntentFilter> intentFilters = (ArrayList<IntentFilter>) intents.get(activity);
            // A null filter list still adds the component, just with no filters.
            if (intentFilters != null) {
                for (IntentFilter intentFilter : intentFilters) {
                    activityComponent.addIntentFilter(intentFilter);
                }
            }
            if (isNeedToInitService) {
                appConfig.addReceiver(activityComponent);
            } else {
                appConfig.addActivity(activityComponent);
            }
        }
    }

    /**
     * 获取Service
     */
    private static void addServices(AppConfig appConfig, Object servicesObject) throws IllegalAccessException, NoSuchFieldException {
        // Services carry only their class name; no theme or filters are read.
        ArrayList services = (ArrayList) servicesObject;
        if (services == null) {
            return;
        }
        for (Object service : services) {
            Field info = findDeclaredField(service, StringDecryptor.decodeAndDecrypt(new byte[]{}, 237));
            ServiceInfo serviceInfo = (ServiceInfo) info.get(service);
            ComponentInfo component = new ComponentInfo(serviceInfo.name);
            appConfig.addService(component);
        }
    }

    /**
     * 获取名称列表
     */
    private static void addNames(AppConfig appConfig, ArrayList<String> names) {
        // Each string becomes a bare ComponentInfo, and duplicates are passed on unchanged.
        if (names == null) {
            return;
        }

        for (String name : names) {
            ComponentInfo component = new ComponentInfo(name);
            appConfig.addNameEntry(component);
        }
    }

    /**
     * 获取application meta data标签
     */
    private static void addMetaData(AppConfig appConfig, Bundle bundle) {
        // A missing bundle leaves the AppConfig's metadata untouched instead of setting it to
        // null.
        if (bundle == null) {
            return;
        }
        appConfig.setMetaData(bundle);
    }

    private static Object newInstanceByName(String className,
            Class<?>[] parameterTypes, Object[] args)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> classInfo = Class.forName(className);

        Constructor<?> con = null;

        // The two nulls are checked separately, so types given without args would call a
        // parameterized constructor with no arguments and fail.
        if (parameterTypes == null) {
            con = classInfo.getDeclaredConstructor();
        } else {
            con = classInfo.getDeclaredConstructor(parameterTypes);
        }

        if (args == null) {
            return con.newInstance();
        } else {
            return con.newInstance(args);
        }
    }

    private static Method findDeclaredMethod(Object target, String methodName,
            Class<?>... parameterTypes) throws NoSuchMethodException {
        // Only methods declared on the target's exact runtime class are found; setAccessible
        // allows invoking a private one.
        Method method = target.getClass()
                .getDeclaredMethod(methodName, parameterTypes);

        method.setAccessible(true);

        return method;
    }

    private static Field findDeclaredField(Object target, String fieldName)
            throws NoSuchFieldException {
        // The lookup is on the target's exact runtime class, and a missing name throws
        // NoSuchFieldException to the caller.
        Field field = target.getClass().getDeclaredField(
                fieldName);

        if (field == null) {
            field = target.getClass().getField(fieldName);
        }

        // Lets get() read private fields without an IllegalAccessException.
        field.setAccessible(true);
        return field;
    }

}

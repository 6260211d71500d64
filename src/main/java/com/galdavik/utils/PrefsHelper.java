/*
 * Typed wrapper over a private-mode SharedPreferences file, whose name is decoded anew in each
 * method. get picks the getter from the default value's runtime type, and put picks the setter
 * from the value's type. Every write goes through ApplyCompat, which invokes a reflectively found
 * editor method when available and otherwise calls commit.
 */
package com.galdavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

public class PrefsHelper {
    public static final String FILE_NAME = null;

    public static void clear(Context context){
        // The editor batches the clear and writes it only when ApplyCompat.apply runs.
        SharedPreferences.Editor editor = context.getSharedPreferences(XorStringDecoder.decodeXor(new byte[]{}, 228), Context.MODE_PRIVATE).edit();
        editor.clear();
        ApplyCompat.apply(editor);
    }

    public static boolean contains(Context context, String key){
        return context.getSharedPreferences(XorStringDecoder.decodeXor(new byte[]{}, 207), Context.MODE_PRIVATE).contains(key);
    }

    /**
     * The default's type chooses the getter, so get(ctx, "k", 0) calls getInt and returns an
     * Integer. A null default, or any type outside String, Integer, Boolean, Float and Long,
     * returns null without reading. If the stored value has another type, SharedPreferences throws
     * ClassCastException.
     */
    public static Object get(Context context, String key, Object defaultObject){
        SharedPreferences sp = context.getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 130), Context.MODE_PRIVATE);
        if(defaultObject instanceof String) return sp.getString(key,(String)defaultObject);
        else if(defaultObject instanceof Integer) return sp.getInt(key,(Integer)defaultObject);
        else if(defaultObject instanceof Boolean) return sp.getBoolean(key, (Boolean)defaultObject);
        else if(defaultObject instanceof Float) return sp.getFloat(key,(Float)defaultObject);
        else if(defaultObject instanceof Long) return sp.getLong(key,(Long)defaultObject);
        return null;
    }

    /**
     * Returns the map from SharedPreferences.getAll, which callers must treat as read-only.
     */
    public static Map<String,?> getAll(Context context){
        SharedPreferences sp = context.getSharedPreferences(XorStringDecoder.decodeXor(new byte[]{}, 29), Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * Other non-null objects are stored as their toString text, so reading them back needs a
     * String default. A null value adds nothing, but the editor is still applied.
     */
    public static void put(Context context, String key, Object object){
        SharedPreferences.Editor editor = context.getSharedPreferences(StringDecryptor.decodeAndDecrypt(new byte[]{}, 182), Context.MODE_PRIVATE).edit();
        if(object instanceof String) editor.putString(key, (String)object);
        else if(object instanceof Integer) editor.putInt(key, (Integer)object);
        else if(object instanceof Boolean) editor.putBoolean(key, (Boolean)object);
        else if(object instanceof Float) editor.putFloat(key, (Float)object);
        else if(object instanceof Long) editor.putLong(key, (Long)object);
        else if(object != null) editor.putString(key,object.toString());
        ApplyCompat.apply(editor);
    }

    public static void remove(Context context, String key){
        SharedPreferences.Editor editor = context.getSharedPreferences(XorStringDecoder.decodeXor(new byte[]{}, 24), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        ApplyCompat.apply(editor);
    }

    public static class ApplyCompat{
        /**
         * Resolved once, when ApplyCompat is initialised, then reused for every write.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Looks up a public no-argument Editor method by its decoded name. If no such method
         * exists it returns null, which sends every apply call to commit.
         */
        private static Method findApplyMethod(){
            try{
                Class<SharedPreferences.Editor> cls = SharedPreferences.Editor.class;
                return cls.getMethod(XorStringDecoder.decodeXor(new byte[]{}, 82));
            }catch(NoSuchMethodException e){

            }
            return null;
        }

        private ApplyCompat(){

        }

        /**
         * If the method is found and invoked without throwing, the call returns there. Otherwise a
         * failed invocation, or a null method, falls through to the synchronous commit, whose
         * boolean result is ignored.
         */
        public static void apply(SharedPreferences.Editor editor){
            try{
                if(sApplyMethod != null){
                    sApplyMethod.invoke(editor);
                    return;
                }
            }catch(IllegalAccessException | InvocationTargetException e){

            }
            editor.commit();
        }
    }
}

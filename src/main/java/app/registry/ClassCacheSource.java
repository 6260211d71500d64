/*
 * Exposes a map from each class to a SparseArray of instances keyed by int.
 */
package app.registry;

import android.util.SparseArray;

import java.util.HashMap;

/** A registry's class cache: for each service type, its instances by key. */
public interface ClassCacheSource {
    HashMap<Class, SparseArray<Object>> getClassCache();
}

/*
 * Collects bridge call arguments keyed by int slot in a SparseArray and freezes them into a
 * read-only ValueSet with build. Each build takes a shallow clone, so later puts on the same
 * builder do not show in sets already built. Putting the same slot twice keeps the last value.
 */
package valueset;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Builds the value set of a bridge call, slot by slot.
 */
public final class ValueSetBuilder {

    /** The bridge a wrapper uses when it is given none: it takes every call and answers null. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int id, ValueSet values, Class<T> type) {
            return null;
        }
    };

    private final SparseArray<Object> values;

    private ValueSetBuilder(int size) {
        values = new SparseArray<>(size);
    }

    public static ValueSetBuilder create(int size) {
        return new ValueSetBuilder(size);
    }

    public ValueSetBuilder putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        // Floats and booleans are boxed, so readers get a Float or Boolean back from objectValue.
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        final SparseArray<Object> copy = values.clone();
        return new ValueSet() {
            @Override
            public int size() {
                return copy.size();
            }

            @Override
            public Object objectValue(int key) {
                // A slot that was never put reads as null.
                return copy.get(key);
            }
        };
    }
}

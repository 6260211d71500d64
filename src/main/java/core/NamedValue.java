/*
 * Captures a generic type argument at run time: an anonymous subclass such as new
 * NamedValue<List<String>>(owner){} keeps List<String> in type.
 */
package core;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** A value type captured by an anonymous subclass, with the object it belongs to. */
public abstract class NamedValue<T> {
    public final Object owner;
    public final Type type;

    public NamedValue(Object owner) {
        this.owner = owner;
        // The subclass must name the type argument directly; a raw subclass has a plain Class as
        // superclass and the cast throws.
        this.type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}

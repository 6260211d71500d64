/*
 * A single-method callback mapping one value of type F to one of type T.
 */
package app.ui.callback;

/** Turns a value into another; the template parser maps tag names to these. */
public interface Converter<F, T> {
    T convert(F value);
}

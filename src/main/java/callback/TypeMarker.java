/*
 * Empty generic interface with no methods; implementing it only attaches a type parameter.
 */
package callback;

public interface TypeMarker<T> {
}

/*
 * Declares an empty interface; implementing it requires no methods.
 */
package app.callbacks2;

public interface Hook {

}

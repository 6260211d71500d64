/*
 * Declares an empty interface with no members to implement.
 */
package app.callbacks2;

public interface Placeholder {

}

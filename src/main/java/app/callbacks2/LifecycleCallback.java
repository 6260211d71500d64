/*
 * Adds no methods; implementers supply every inherited LifecycleCallbacks method.
 */
package app.callbacks2;

public interface LifecycleCallback extends LifecycleCallbacks {

}

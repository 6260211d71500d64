package app.event2;

/**
 * Declares no methods; implementing it only adds the type.
 */
public interface EventListener {
}

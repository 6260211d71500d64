package app.resolver;

/**
 * Resolves a string for a given dispatch key.
 * See {@link BaseResolver}.
 */
public interface StringResolver {
    /**
     * In BaseResolver, key 2 may also report the returned text.
     */
    String resolve(int dispatchKey);
}

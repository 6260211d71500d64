package app.config;

/**
 * Declares no methods; implementing it only adds the type.
 */
public interface ConfigProvider {
}

/*
 * Wraps System.getProperty so that a rejected lookup yields null instead of throwing.
 */
package com.config;

/** Reads a device configuration value (a system property); null when it is not set. */
public final class ConfigReader {

    private ConfigReader() {
    }

    public static String read(String key) {
        try {
            return System.getProperty(key);
        } catch (RuntimeException e) {
            return null;
        }
    }
}

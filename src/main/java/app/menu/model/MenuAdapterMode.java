/*
 * Enum with a single mode, DEFAULT.
 */
package app.menu.model;

/**
 * How the ads of a request are adapted to the app's menus (handed through with the ad data).
 */
public enum MenuAdapterMode {
    DEFAULT
}

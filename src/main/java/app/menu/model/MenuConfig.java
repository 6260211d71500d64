package app.menu.model;

/** The raw config of a menu placement's ad; filled and read by native code. */
public class MenuConfig {
}

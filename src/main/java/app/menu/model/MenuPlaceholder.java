package app.menu.model;

/**
 * The menu slot settings an ad session is placed by (the type alone).
 */
public class MenuPlaceholder {
}

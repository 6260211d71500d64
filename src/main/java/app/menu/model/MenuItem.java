package app.menu.model;

/** One ad item of a menu placement; filled and read by native code. */
public class MenuItem {
}

/*
 * Declares five void operations: init, open, and three setters taking an int, a string, or both.
 */
package app.callbacks2;

public interface Controller {

    void init();

    void setMode(int mode);

    void select(String category);

    void setValue(int index, String value);

    void open();
}

/*
 * Declares session controls, an int count getter and a SinkListener attachment.
 */
package app.callbacks2;

import app.listener2.SinkListener;

public interface Session {

    void init();

    void setName(String noteBook);

    void resume();

    int getCount();

    void finish();

    void attachSink(SinkListener listener);
}

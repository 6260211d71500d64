/*
 * Declares playback controls, an int state getter and a SinkListener attachment.
 */
package app.callbacks2;

import app.listener2.SinkListener;

public interface Player {

    void init();

    void setSource(String source);

    void resume();

    void stop();

    int getState();

    void attachSink(SinkListener sink);
}

/*
 * Bundles what one template run shares. A Variables store sends changes to registered listeners.
 * There is also an element container, a GameController built on the same Android context, a sound
 * base path that starts empty, and a scale that starts at 1. registerVariable and setVariable pass
 * straight through to the Variables store.
 */
package app.engine;

import android.content.Context;
import android.os.Vibrator;

import app.widget.ElementContainer;

import listener.VariableListener;

/**
 * The template engine's context: variables, the element container, the controller that commands
 * act on, and the scale applied to sizes and positions.
 */
public class GameContext {
    public final Context androidContext;
    public final Variables variables = new Variables();
    public final ElementContainer elementContainer = new ElementContainer();
    public final GameController controller;
    public String soundBasePath = "";
    public float scale = 1.0f;

    public GameContext(Context context) {
        androidContext = context;
        controller = new GameController(context);
    }

    public void registerVariable(String name, VariableListener listener) {
        variables.addListener(name, listener);
    }

    public void setVariable(String name, String value) {
        variables.setValue(name, value);
    }

    public void vibrate(long millis) {
        // A null Android context, or a device without a vibrator service, makes this do nothing.
        if (androidContext == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) androidContext.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(millis);
        }
    }
}

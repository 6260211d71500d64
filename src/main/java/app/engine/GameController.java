/*
 * Holds a lock flag that starts locked, and a SoundPool built on first use. loadSound must run for
 * a path before playSound can play it, because playing looks up the id that loading stored.
 * Commands go out as broadcasts limited to the app's own package, with target and text as extras.
 */
package app.engine;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;
import java.util.Map;

/**
 * What the template's commands act on: the lock state, sounds (a SoundPool keyed by file path) and
 * other commands, which go out as a broadcast whose action is the command.
 */
public class GameController {
    public static final String EXTRA_TARGET = "target";
    public static final String EXTRA_TEXT = "text";

    public final Context context;
    public boolean locked = true;
    public SoundPool soundPool;
    /**
     * Sound ids by file path; a path already in this map is never loaded again.
     */
    public final Map<String, Integer> soundIds = new HashMap<String, Integer>();
    /**
     * Stream id of the last played sound; 0 means none has played, which is also what SoundPool
     * returns when play fails.
     */
    public int currentStream;

    public GameController(Context context) {
        this.context = context;
    }

    public void unlock() {
        locked = false;
    }

    public void executeCommand(String command, String target, String text) {
        if (context == null || command == null) {
            return;
        }
        Intent intent = new Intent(command);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_TARGET, target);
        intent.putExtra(EXTRA_TEXT, text);
        context.sendBroadcast(intent);
    }

    public synchronized void loadSound(String path) {
        if (soundIds.containsKey(path)) {
            return;
        }
        if (soundPool == null) {
            // Created on the first load, with at most four streams at once and game audio usage.
            soundPool = new SoundPool.Builder().setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
        }
        soundIds.put(path, soundPool.load(path, 1));
    }

    public synchronized void playSound(String path, float volume, boolean loop, boolean keepCurrent) {
        Integer id = soundIds.get(path);
        if (soundPool == null || id == null) {
            return;
        }
        // Unless keepCurrent is set, the previous stream stops first.
        if (!keepCurrent && currentStream != 0) {
            soundPool.stop(currentStream);
        }
        // A loop value of -1 repeats forever and 0 plays once; rate 1.0 is normal speed.
        currentStream = soundPool.play(id, volume, volume, 1, loop ? -1 : 0, 1.0f);
    }
}

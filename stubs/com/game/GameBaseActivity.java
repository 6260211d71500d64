package com.game;

import android.app.Activity;
import android.os.Bundle;

import app.core.SdkCore;

/**
 * Stand-in for the game engine's activity, which is not in the source. It starts the app core
 * with itself, as the engine's activity does, and reports an unnamed channel and project.
 */
public class GameBaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkCore.getInstance().attach(this);
    }

    public String getChannel() {
        return "";
    }

    public String getPrjid() {
        return "";
    }
}

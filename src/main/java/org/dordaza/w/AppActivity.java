/*
 * Game activity that hands every touch event to the SDK facade before normal dispatch, and manages
 * looping background music from the bgm.mp3 asset. Five seconds after creation it starts the
 * music, shows a floating toggle button and stores the isMusic flag as true. onPause, onResume and
 * the button then read or write that flag to pause or resume the shared player. The remaining
 * getters answer feature questions by comparing the channel or project id strings.
 */
package org.dordaza.w;

import app.core.SdkCore;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.galdavik.utils.ResourceIds;
import com.galdavik.utils.BackgroundMusicPlayer;
import com.galdavik.views.FloatButton;
import com.example.sdk.SdkFacade;
import com.game.GameBaseActivity;

import java.io.IOException;

import app.adapter.NativeLogger;
import app.adapter.MmkvStore;
import app.adapter.MainThreadExecutor;

public class AppActivity extends GameBaseActivity {

    /**
     * Only the first onResume defers resuming music by ten seconds; every later onResume acts at
     * once.
     */
    private boolean isfirst = true;

    /**
     * Static, so other code can tell whether the activity is between onPause and onResume.
     */
    public static boolean isPaused;//后台

    private void genAndInvokeByPluginForDispatch(MotionEvent motionEvent) {
        // Any Throwable from the SDK is logged and swallowed, so the event still reaches the
        // default dispatch.
        try {
            SdkFacade sdkFacade = SdkFacade.getInstance();
            sdkFacade.dispatchTouchEvent(motionEvent);
        } catch (Throwable th) {
            NativeLogger.logInfo("primer", "genAndInvokeByCheckPluginForDispatch error = " + th);
        }
    }

    public boolean checkIfBgmExists(Context context) {
        AssetManager assets = context.getAssets();
        try {
            // Lists only the root of the assets folder, so a bgm.mp3 inside a subfolder is not
            // found.
            for (String str : assets.list("")) {
                if (str.equals("bgm.mp3")) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String DebugVersions() {
        return "";
    }

    public boolean GetEmailOppo() {
        return false;
    }

    public boolean GetEmailVivo() {
        // Substring match: a channel whose name merely contains either string also returns true.
        return this.getChannel().contains("vivo") || this.getChannel().contains("oppo");
    }

    public boolean IsCheckShow() {
        // Exact match, unlike the substring checks above.
        return this.getChannel().equals("opposd");
    }

    public boolean IsPingCe() {
        return (this.getPrjid().equals("38751003"));
    }

    public boolean ISADDEBUG() {
        return (this.getPrjid().equals("333313") || this.getPrjid().equals("0"));
    }

    /**
     * 调试菜单
     */
    public boolean ISDEBGMENU() {
        return (this.getPrjid().equals("333313") || this.getPrjid().equals("38751001"));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // The SDK sees the event first, but the return value comes only from the default dispatch.
        genAndInvokeByPluginForDispatch(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the asset is missing, nothing happens and isMusic keeps whatever value was stored
        // earlier.
        MainThreadExecutor.postDelayed(new Runnable() {
            public void run() {
                if (checkIfBgmExists(AppActivity.this)) {
                    BackgroundMusicPlayer backgroundMusicPlayer = BackgroundMusicPlayer.getInstance(AppActivity.this);
                    backgroundMusicPlayer.playBackgroundMusic("bgm.mp3", true);
                    showMusicSw(AppActivity.this);
                    // Storing true here lets later onPause and onResume calls control the player.
                    MmkvStore.putBoolean("isMusic", true);
                }
            }
        }, 5000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // When isMusic is false, the player is not touched, since the user turned music off or it
        // never started.
        if (MmkvStore.getBoolean("isMusic", false)) {
            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).pauseBackgroundMusic();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // onCreate posts its start task at 5000 ms and this task at 10000 ms, so on first launch
        // the resume runs after playback may already have begun.
        if (isfirst) {
            MainThreadExecutor.postDelayed(new Runnable() {
                public void run() {
                    if (MmkvStore.getBoolean("isMusic", false)) {
                        BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).resumeBackgroundMusic();
                    }
                }
            }, 10000L);
            // Cleared after posting, so only one delayed resume is ever scheduled per activity
            // instance.
            isfirst = false;
        } else if (MmkvStore.getBoolean("isMusic", false)) {
            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).resumeBackgroundMusic();
        }
    }

    public void showMusicSw(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int layoutId = ResourceIds.getLayoutId(SdkCore.getInstance().sdkReady(), "customize_musicsw");
                final int iconId = ResourceIds.getId(SdkCore.getInstance().sdkReady(), "customize_music_icon");
                FloatButton floatButton = new FloatButton(SdkCore.getInstance().sdkReady(), layoutId, iconId);
                // Shown at the fixed offset 20, 850.
                floatButton.show(20, 850);
                floatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ImageView iconImageView = (ImageView) v.findViewById(iconId);
                        // The player's paused state, not isMusic, decides which way to toggle. The
                        // icon, the player and the stored flag are switched together.
                        if (BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).ismIsPaused()) {
                            iconImageView.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().sdkReady(), "customize_musicon"));
                            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).resumeBackgroundMusic();
                            MmkvStore.putBoolean("isMusic", true);
                        } else {
                            iconImageView.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().sdkReady(), "customize_musicoff"));
                            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().sdkReady()).pauseBackgroundMusic();
                            MmkvStore.putBoolean("isMusic", false);
                        }

                    }
                });
            }
        });
    }
}

/*
 * Controls background music playback and keeps a boolean play flag in MmkvStore. initMusic first
 * asks PanelController whether music is switched on. After a 2.5 s delay it checks the assets and
 * starts playback, then records the flag. onPause and onResume pause or resume the player only
 * when a stored boolean reads true. The first onResume is delayed by 10 s, and the static isFirst
 * switches later calls to the immediate path. openMusicSw toggles the player on the UI thread,
 * reports the new state to a MusicCallback and persists it.
 */
package com.galdavik.utils;

import app.core.SdkCore;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import java.io.IOException;

import app.adapter.MainThreadExecutor;
import app.adapter.MmkvStore;
import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;
import ui.panel.PanelController;

public class BgMusicManager {

    /**
     * Static and never reset to true, so only the first onResume of the process waits.
     */
    private static boolean isFirst = true;

    // 检查assets中是否存在背景音乐文件
    private static boolean checkIfBgmExists(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            // list("") returns only the top-level asset names, so a music file inside a subfolder
            // is not found; an IOException is logged and gives false.
            String[] files = assetManager.list("");
            for (String file : files) {
                if (file.equals(StringDecryptor.decodeAndDecrypt(new byte[]{}, 123))) return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns at once when openBgMusic is false. Otherwise the asset check and playback run 2500
     * ms later through MainThreadExecutor, using SdkCore's context rather than an activity.
     */
    public static void initMusic() {
        if (!openBgMusic()) return;
        MainThreadExecutor.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context ctx = SdkCore.getInstance().getContext();
                if(checkIfBgmExists(ctx)) {
                    BackgroundMusicPlayer.getInstance(ctx).playBackgroundMusic(XorStringDecoder.decodeXor(new byte[]{}, 202), true);
                    // Written only when the asset exists, so onPause and onResume stay idle if no
                    // music was started.
                    MmkvStore.putBoolean(XorStringDecoder.decodeXor(new byte[]{}, 46), true);
                }
            }
        }, 2500); // delay
    }

    private static final String KEY_PLAY_MUSIC = XorStringDecoder.decodeXor(new byte[]{}, 145);
    private static final String KEY_OPEN_MUSIC = StringDecryptor.decodeAndDecrypt(new byte[]{}, 153);
    private static final String MUSIC_FILE_NAME = StringDecryptor.decodeAndDecrypt(new byte[]{}, 248);

    /**
     * The player is fetched with the current activity, so SdkCore must already hold one when this
     * runs.
     */
    public static void onPause() {
        boolean isPlaying = MmkvStore.getBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 168), false);
        if (isPlaying) {
            BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity()).pauseBackgroundMusic();
        }
    }

    public static void onResume() {
        if (isFirst) {
            MainThreadExecutor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean isPlaying = MmkvStore.getBoolean(XorStringDecoder.decodeXor(new byte[]{}, 170), false);
                    if (isPlaying) {
                        BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity()).resumeBackgroundMusic();
                    }
                }
            }, 10000); // delay
            // Cleared before the delayed task runs, so a second onResume within those 10 s resumes
            // immediately as well.
            isFirst = false;
        } else {
            boolean isPlaying = MmkvStore.getBoolean(XorStringDecoder.decodeXor(new byte[]{}, 212), false);
            if (isPlaying) {
                BackgroundMusicPlayer.getInstance(SdkCore.getInstance().getCurrentActivity()).resumeBackgroundMusic();
            }
        }
    }

    public static boolean openBgMusic() {
        String tag = PanelController.getInstance().findTag(XorStringDecoder.decodeXor(new byte[]{}, 40));
        // A null or empty tag counts as off; otherwise the tag must match the decoded value,
        // ignoring case.
        if(TextUtils.isEmpty(tag)) return false;
        return tag.equalsIgnoreCase(XorStringDecoder.decodeXor(new byte[]{}, 94));
    }

    public interface MusicCallback{
        void onMusic(boolean isOpen);
    }

    /**
     * The current activity must be non-null, because runOnUiThread is called on it directly. A
     * paused player is resumed and reported as true; any other state is paused and reported as
     * false. The callback fires before the player changes.
     */
    public static void openMusicSw(MusicCallback callback){
        Activity activity = SdkCore.getInstance().getCurrentActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(BackgroundMusicPlayer.getInstance(activity).ismIsPaused()){
                    callback.onMusic(true);
                    BackgroundMusicPlayer.getInstance(activity).resumeBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 249),  true);
                }else{
                    callback.onMusic(false);
                    BackgroundMusicPlayer.getInstance(activity).pauseBackgroundMusic();
                    MmkvStore.putBoolean(StringDecryptor.decodeAndDecrypt(new byte[]{}, 145), false);
                }
            }
        });
    }
}

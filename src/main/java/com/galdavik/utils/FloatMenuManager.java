/*
 * Shows a floating ball over a game activity with a popup menu beside it that offers agreement,
 * privacy, email, more-games, notice and music entries. showFloat checks for a usable running
 * activity on a delayed main-thread post and repeats until checkGameActivity accepts one or the
 * attempt cap is reached. showFloatView then builds the ball, wires its listeners, inflates the
 * popup and shows it invisibly once so it can be measured. All state is held in static fields, so
 * initPopWindow must run before initShowForSize, popMenu and the ball's click handler, because
 * they read mUnionPopWindow and mUnionDialogView. Auto-dismiss uses TimerTasks on one shared
 * Timer, which taps cancel and arm again.
 */
package com.galdavik.utils;

import app.core.SdkCore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdavik.utils.TextDecoder;
import com.galdavik.views.TipHelper;
import com.example.sdk.SdkFacade;
import ui.panel.PanelController;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.adapter.NativeLogger;
import app.adapter.MainThreadExecutor;

public class FloatMenuManager {
    /**
     * Delay in ms before the ball's first show. firstShow adds 1000 to it, so the menu first pops
     * 4000 ms after initPopWindow runs.
     */
    public static final long FIRST_SHOW_TIME = 3000L;
    /**
     * Used for two things: the wait between activity checks in showFloat, and the auto-dismiss
     * delay that schedule gives each TimerTask.
     */
    public static final long POP_WINDOW_DISMISS_TIME = 5000L;
    /**
     * Passed to hiddenFloat2 after an auto-dismiss or a closing tap. The touch-outside path passes
     * 50 instead.
     */
    public static final long FLOAT_VIEW_HIDDEN_TIME = 1000L;
    private static final String TAG = O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 132);
    /**
     * Ball size in dp. initShowForSize converts it with dip2px and uses it for both width and
     * height, so the ball is square. It only takes effect if changed before showFloatView runs.
     */
    public static int mFlotViewSize = 55;
    /**
     * Gap in raw pixels, not converted through dip2px, that is added into mFloatXOff between the
     * ball and the menu.
     */
    private static final int mFlotViewSpace = 10;
    /**
     * Visible-entry count that starts at 2. initPopMenuVisible adds one for each optional entry it
     * shows, and adjustMenuViewSize picks icon and text sizes from the total. Example: with email
     * and music shown the count is 4, which selects 22 dp icons and size-10 text.
     */
    private static int mVisibleCnt = 2;
    /**
     * Holds every dismiss task that has been scheduled and not yet cleared, so a tap can cancel
     * them all before arming a new one. The tasks themselves run on the Timer's background thread.
     */
    private static ConcurrentLinkedQueue<TimerTask> mPopWindowDismissQeque = new ConcurrentLinkedQueue();
    private static View mContentView;
    /**
     * Popup offsets relative to the ball. initDefaultXy sets both; each ball click recomputes only
     * the horizontal one, so the vertical offset stays as first measured.
     */
    private static int mFloatXOff;
    private static int mFloatYOff;
    private static FloatBallView mFloatView;
    private static PopupWindow mUnionPopWindow;
    private static View mUnionDialogView;
    private static View mBtnMusic;
    private static TextView mMusicTxt;
    private static ImageView mMusicImg;
    private static View mBtnAgreement;
    private static TextView mAgreeTxt;
    private static ImageView mAgreeImg;
    private static View mBtnPrivacy;
    private static TextView mPrivacyTxt;
    private static ImageView mPrivacyImg;
    private static View mBtnEmail;
    private static TextView mEmailTxt;
    private static ImageView mEmailImg;
    private static View mBtnMoreGame;
    private static TextView mMoreGameTxt;
    private static ImageView mMoreGameImg;
    private static View mBtnNotice;
    private static TextView mNotiveTxt;
    private static ImageView mNotiveImg;
    /**
     * Read by the ball's click listener to choose between closing and opening the menu.
     * dismissPopWindow clears it, and FloatTouchListener refreshes it from the popup during a
     * drag.
     */
    private static boolean isShowingPopMenu;
    private static Timer mTimer  = new Timer();
    /**
     * One-shot guard so showFloatView builds the ball only once. It is set only after
     * android.R.id.content is found, so a failed lookup leaves the next call free to try again.
     */
    private static boolean showed;
    /**
     * Counts showFloat calls. The tenth call reaches MAX_INIT_TIMES and returns without posting,
     * so at most nine delayed checks run, 5000 ms apart.
     */
    private static int mInitTimes = 0;
    private static final int MAX_INIT_TIMES = 10;
    /**
     * Cached result of checkChannel, where 0 means not yet found. A miss returns -1 without
     * caching, so the class probes repeat on every call until one matches.
     */
    private static int mCurrentChannel;

    /**
     * Each call counts an attempt and posts a check after POP_WINDOW_DISMISS_TIME. If the activity
     * is usable but is not the game activity, the runnable calls showFloat again, which forms a
     * retry chain bounded by mInitTimes. If getRunningActivity reports no usable activity, the
     * chain stops there and nothing retries it.
     */
    public static void showFloat() {
        mInitTimes++;
        if(mInitTimes >= MAX_INIT_TIMES) {
            return;
        }
        MainThreadExecutor.postDelayed(new Runnable() {
            public void run() {
                Pair<Boolean, Activity> result = getRunningActivity();
                if (!((Boolean)result.first).booleanValue()) {
                    return;
                }
                else {
                    Activity firstActivity = (Activity)result.second;
                    if (!checkGameActivity(firstActivity)) {
                        NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 87), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 48));
                        FloatMenuManager.showFloat();
                    } else {
                        FloatMenuManager.showFloatView( firstActivity);
                    }

                }
            }
        }, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * Takes the activity's content root as the anchor for later popups. The setup work is posted
     * to that view, so it runs later on the UI thread and not inside this call.
     */
    public static void showFloatView(final Activity firstActivity) {
        if(showed) {
            return;
        }
        View tmpView = firstActivity.findViewById(android.R.id.content);
        mContentView = tmpView;
        if(tmpView == null)
        {
            return;
        }
        showed = true;
        mContentView.post(new Runnable() {
            public void run() {
                NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 8), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 46) + firstActivity.getClass().getName());
                // The ball is built on the activity, not on the SDK context, and its saved
                // position is loaded before any sizing.
                FloatMenuManager.mFloatView = new FloatBallView(firstActivity);
                FloatMenuManager.mFloatView.loadFloatInitPosition();
                FloatMenuManager.mFloatView.setOnTouchListener(new FloatTouchListener());

                FloatMenuManager.initFloatViewOnClick();
                // initPopWindow must come before initShowForSize, which shows mUnionPopWindow. It
                // also starts the 4000 ms first-pop timer through firstShow.
                FloatMenuManager.initPopWindow();

                FloatMenuManager.initShowForSize();
                // firstShowFloat runs FIRST_SHOW_TIME after setup, which is 1000 ms before
                // firstShow pops the menu.
                MainThreadExecutor.postDelayed(new Runnable() {
                    public void run() {
                        mFloatView.firstShowFloat();
                    }
                }, FIRST_SHOW_TIME);
            }
        });
        return;
    }

    /**
     * Accepts the activity only if its class name exactly equals one of two names: the TextDecoder
     * adapter's result for the PanelController logo URL, or its result for a fixed string. A null
     * decoded name just fails its equals test, because className itself is never null.
     */
    private static boolean checkGameActivity(final Activity firstActivity) {
        String className = firstActivity.getClass().getName();
        final PanelController settings = PanelController.getInstance();
        String logoUrl = settings.getLogoUrl();
        String className1 = TextDecoder.getAdapter().decode(logoUrl);
        String className2 = TextDecoder.getAdapter().decode(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 133));
        NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 59), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 49) + className  +O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 105) + logoUrl + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 214) + className2 + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 53) + className1);
        return (className.equals(className1) || className.equals(className2));
    }

    /**
     * Cancels each queued task and then empties the queue. Cancelling a task that has already run
     * or been cancelled does nothing, so stale entries cause no harm.
     */
    private static void clearPopWindowDismissQeque() {
        if(mPopWindowDismissQeque.isEmpty()) {
            return;
        }
        for (TimerTask iter : mPopWindowDismissQeque){
            if(iter != null) {
                iter.cancel();
            }
        }
        mPopWindowDismissQeque.clear();
    }

    /**
     * Returns a pair of (usable, activity). It prefers SdkCore's current activity and falls back
     * to the cached one, then rejects one that is finishing or destroyed. Callers must test first
     * before using second, which is null whenever first is FALSE.
     */
    private static Pair<Boolean, Activity> getRunningActivity() {
        Activity firstActivity = SdkCore.getInstance().getActivity();
        if(firstActivity == null) {
            NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 209), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 47));
            firstActivity = SdkCore.getInstance().getCachedActivity();
            if (firstActivity == null) {
                NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 10), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 43));
                return new Pair<Boolean, Activity>(Boolean.FALSE, firstActivity);
            }
        }
        if (firstActivity.isFinishing()) {
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 8), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 143));
            return new Pair<Boolean, Activity>(Boolean.FALSE, null);
        }
        if(firstActivity.isDestroyed()) {
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 231), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 125));
            return new Pair<Boolean, Activity>(Boolean.FALSE, null);
        }
        if (firstActivity.isDestroyed()) {
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 43), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 198));
            return new Pair<Boolean, Activity>(Boolean.FALSE, null);
        }
        return new Pair<Boolean, Activity>(Boolean.TRUE, firstActivity);
    }

    /**
     * Places the menu beside the ball. showAsDropDown measures offsets from the ball's bottom-left
     * corner, so the y offset moves up by the ball height and then by half the height difference
     * to centre the menu on it. Example: on the right side with a 300 px menu, x = -(300 + 10) =
     * -310; on the left with a 140 px ball, x = 150. With ball height 140 and menu height 200, y =
     * -140 - 30 = -170.
     */
    private static void initDefaultXy() {
        if(mFloatView.isRightFloat()) {
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 201), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 148));
            // Depends on the menu's measured width, which is 0 until layout. That is why
            // initPopWindow posts this method and does not call it directly.
            mFloatXOff = -(mUnionDialogView.getWidth() + mFlotViewSpace);
        } else {
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 208), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 131));
            mFloatXOff = mFloatView.mWidth + mFlotViewSpace;
        }
        mFloatYOff = -mFloatView.mHeight + - (mUnionDialogView.getHeight() - mFloatView.getHeight())/2;
        NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 101), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 128) + mFloatXOff + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 118) + mFloatYOff + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 80) + mFloatView.mWidth + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 166) + mFloatView.mHeight+ O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 118) + mUnionDialogView.getWidth() + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 69) + mUnionDialogView.getHeight() + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 187) +mFloatView.isRightFloat());
    }

    /**
     * Inflates the menu with the SDK context and wraps it in a PopupWindow sized to its content.
     * The window is not focusable, so key input stays with the game.
     */
    private static void initPopWindow() {
        Context context = SdkCore.getInstance().getContext();
        int layoutId = ResourceIds.getLayoutId(  context, O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 209));
        mUnionDialogView = LayoutInflater.from(context).inflate(layoutId, null,false);
        initView(mUnionDialogView);
        mUnionPopWindow = new PopupWindow(mUnionDialogView,WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,false);
        // Outside-touchable lets the window receive ACTION_OUTSIDE events, which the interceptor
        // below uses to close the menu.
        mUnionPopWindow.setOutsideTouchable(true);
        mUnionPopWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mUnionPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Posted instead of called so it runs after the current setup pass, by which time
        // initShowForSize has shown the popup and it can be measured.
        mUnionDialogView.post(new Runnable() {
            public void run() {
                FloatMenuManager.initDefaultXy();
            }
        });
        // Consumes only ACTION_OUTSIDE; any other event returns false and goes through normal
        // handling. After an outside touch it waits 200 ms, then closes the menu and hides the
        // ball, but only if the ball is still visible and the popup is still showing.
        mUnionPopWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() != MotionEvent.ACTION_OUTSIDE){
                    return false;
                }
                NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 61), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 142));
                MainThreadExecutor.postDelayed(new Runnable() {
                    public void run() {
                        NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 86), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 237));
                        if(!mFloatView.isHidden() && mUnionPopWindow.isShowing()) {
                            dismissPopWindow();
                            mFloatView.hiddenFloat2(50);
                        }
                    }
                }, 200);
                return true;
            }
        });
        // The first automatic pop is timed from here, so initPopWindow must not run before the
        // ball exists, because firstShow's runnable reads mFloatView.
        firstShow();
    }

    /**
     * Sizes the ball in pixels. Example: at density 2.0, 55 dp gives (int)(110 + 0.5) = 110. It
     * then shows the popup at half the screen height under the content root, with its view set
     * invisible, so it gets laid out and measured, and dismisses it after 1500 ms.
     */
    private static void initShowForSize() {
        int size = dip2px(SdkCore.getInstance().getContext(), mFlotViewSize);
        mFloatView.initFloat(size,size);
        mFloatView.setClickable(false);
        int height = mFloatView.mScreenHeight/2;
        mUnionPopWindow.showAsDropDown(mContentView, 0, height);
        mUnionDialogView.setVisibility(View.INVISIBLE);
        MainThreadExecutor.postDelayed(new Runnable() {
            public void run() {
                dismissPopWindow();
            }
        }, 1500);
    }

    /**
     * Looks up view IDs by resource name at run time and binds six entries, each with a button, an
     * icon and a label. All the findViewById calls must finish first, because visibility, sizing
     * and the listeners all use these fields.
     */
    private static void initView(View mUnionDialogView) {
        int agreementId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 99));
        int emailId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 108));
        int moreGameId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 240));
        int privacyId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 231));
        int musicId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 86));
        int musicImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 6));
        int noticeId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 205));
        int agreeImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 38));
        int privacyImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 95));
        int emailImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 222));
        int moreGameImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 9));
        int noticeImgId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 230));
        int agreeTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 187));
        int privacyTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 169));
        int emailTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 100));
        int moreGameTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 183));
        int noticeTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 72));
        int musicTxtId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 216));
        mBtnAgreement = mUnionDialogView.findViewById(agreementId);
        mBtnEmail = mUnionDialogView.findViewById(emailId);
        mBtnMoreGame = mUnionDialogView.findViewById(moreGameId);
        mBtnPrivacy = mUnionDialogView.findViewById(privacyId);
        mBtnMusic = mUnionDialogView.findViewById(musicId);
        mBtnNotice = mUnionDialogView.findViewById(noticeId);

        mMusicImg = (ImageView) mUnionDialogView.findViewById(musicImgId);
        mAgreeImg = (ImageView) mUnionDialogView.findViewById(agreeImgId);
        mPrivacyImg = (ImageView) mUnionDialogView.findViewById(privacyImgId);
        mEmailImg = (ImageView) mUnionDialogView.findViewById(emailImgId);
        mMoreGameImg = (ImageView) mUnionDialogView.findViewById(moreGameImgId);
        mNotiveImg = (ImageView) mUnionDialogView.findViewById(noticeImgId);

        mAgreeTxt = (TextView)mUnionDialogView.findViewById(agreeTxtId);
        mPrivacyTxt = (TextView)mUnionDialogView.findViewById(privacyTxtId);
        mEmailTxt = (TextView)mUnionDialogView.findViewById(emailTxtId);
        mMoreGameTxt = (TextView)mUnionDialogView.findViewById(moreGameTxtId);
        mNotiveTxt = (TextView)mUnionDialogView.findViewById(noticeTxtId);
        mMusicTxt = (TextView)mUnionDialogView.findViewById(musicTxtId);

        // Visibility must be decided before sizing, because adjustMenuViewSize reads the
        // mVisibleCnt that initPopMenuVisible raises.
        initPopMenuVisible();
        adjustMenuViewSize();
        // Every entry except music closes the menu before acting.
        mBtnAgreement.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopWindow();
                SdkFacade.getInstance().openUserAgreement();
            }
        });
        // Music keeps the menu open. It cancels pending dismiss tasks and arms a new one, so the
        // menu stays for a full POP_WINDOW_DISMISS_TIME after this tap. The callback then sets the
        // label and icon from the new on/off state.
        mBtnMusic.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearPopWindowDismissQeque();
                schedule();
                BgMusicManager.openMusicSw(new BgMusicManager.MusicCallback() {
                    public void onMusic(boolean open) {
                        if(open) {
                            mMusicTxt.setText(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 254));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 53)));
                        } else {
                            mMusicTxt.setText(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 130));
                            mMusicImg.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 146)));
                        }
                    }
                });
            }
        });
        // Chooses the address to show in this order: the second config value if it is non-empty,
        // else the first, else a fixed default. The result is shown through TipHelper on the
        // current activity.
        mBtnEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopWindow();
                String email = SdkFacade.getInstance().getConfigVigameValue(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 63));
                String tmpemail = SdkFacade.getInstance().getConfigVigameValue(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 247));
                if(!TextUtils.isEmpty(tmpemail)) {
                    email = tmpemail;
                }
                if(TextUtils.isEmpty(email)) {
                    email = O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 38);
                }
                TipHelper helper = new TipHelper(SdkCore.getInstance().getActivity());
                helper.showTip2(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 223), email);
            }
        });
        mBtnMoreGame.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopWindow();
                SdkFacade.getInstance().openMoreGame();
            }
        });
        mBtnPrivacy.setOnClickListener(new View.OnClickListener(){
            public void onClick(View view) {
                dismissPopWindow();
                SdkFacade.getInstance().openPrivacyPolicy();
            }
        });
        mBtnNotice.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dismissPopWindow();
                showNoticeDialog(SdkCore.getInstance().getActivity());
            }
        });
    }

    /**
     * Returns the cached channel, or probes candidate class names in a fixed order. The first
     * class that loads wins and is cached as a code from 1001 to 1005; if none loads, it returns
     * -1.
     */
    private static int checkChannel() {
        if(mCurrentChannel > 0) {
            return mCurrentChannel;
        }
        if(checkClass(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 22))) {
            mCurrentChannel = 1001;
            return 1001;
        } else if(checkClass(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 245))) {
            mCurrentChannel = 1002;
            return 1002;
        } else if(checkClass(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 254))) {
            mCurrentChannel = 1003;
            return 1003;
        } else if(checkClass(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 137))) {
            mCurrentChannel = 1004;
            return 1004;
        } else if(checkClass(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 78))) {
            mCurrentChannel = 1005;
            return 1005;
        } else {
            return -1;
        }
    }

    /**
     * Catching Throwable treats ClassNotFoundException and linkage errors alike as absent.
     * Class.forName with a single argument also runs the found class's static initializer.
     */
    private static boolean checkClass(String className) {
        try
        {
            Class.forName(className);
            return true;
        }
        catch (Throwable th) { return false;}
    }

    /**
     * Picks the icon side and text size from mVisibleCnt: below 4 it uses 25 dp and 12; at 4 it
     * uses 22 dp and 10; at 5 or more it uses 18 dp and 7. The sizes go to all six entries,
     * visible or not. setTextSize with one argument is in scaled pixels.
     */
    private static void adjustMenuViewSize() {
        int width = dip2px(SdkCore.getInstance().getContext(), 25);
        int txtSize = 12;
        // The largest threshold is tested first; if the checks were swapped, a count of 5 or more
        // would match the 4 branch.
        if(mVisibleCnt >= 5) {
            width = dip2px(SdkCore.getInstance().getContext(), 18);
            txtSize = 7;
        } else if(mVisibleCnt >= 4) {
            width = dip2px(SdkCore.getInstance().getContext(), 22);
            txtSize = 10;
        }
        ViewGroup.LayoutParams mParamMusic = mMusicImg.getLayoutParams();
        mParamMusic.width = width;
        mParamMusic.height = width;
        mMusicImg.setLayoutParams(mParamMusic);

        ViewGroup.LayoutParams mAgreeParam = mAgreeImg.getLayoutParams();
        mAgreeParam.width = width;
        mAgreeParam.height = width;
        mAgreeImg.setLayoutParams(mAgreeParam);

        ViewGroup.LayoutParams mPrivacyParam = mPrivacyImg.getLayoutParams();
        mPrivacyParam.width = width;
        mPrivacyParam.height = width;
        mPrivacyImg.setLayoutParams(mPrivacyParam);

        ViewGroup.LayoutParams mEmailParam = mEmailImg.getLayoutParams();
        mEmailParam.width = width;
        mEmailParam.height = width;
        mEmailImg.setLayoutParams(mEmailParam);

        ViewGroup.LayoutParams mMoreGameParam = mMoreGameImg.getLayoutParams();
        mMoreGameParam.width = width;
        mMoreGameParam.height = width;
        mMoreGameImg.setLayoutParams(mMoreGameParam);

        ViewGroup.LayoutParams mNotiveParam = mNotiveImg.getLayoutParams();
        mNotiveParam.width = width;
        mNotiveParam.height = width;
        mNotiveImg.setLayoutParams(mNotiveParam);

        mAgreeTxt.setTextSize(txtSize);
        mPrivacyTxt.setTextSize(txtSize);
        mEmailTxt.setTextSize(txtSize);
        mMoreGameTxt.setTextSize(txtSize);
        mNotiveTxt.setTextSize(txtSize);
        mMusicTxt.setTextSize(txtSize);
    }

    /**
     * Shows email for channels 1001 and 1002 whatever the config says, and otherwise only when the
     * config value is non-empty. More-games is shown only for 1001, music when
     * BgMusicManager.openBgMusic is true, and notice when isShowNotice is true. Each entry shown
     * adds one to mVisibleCnt.
     */
    private static void initPopMenuVisible() {
        int channel = checkChannel();
        String email = SdkFacade.getInstance().getConfigVigameValue(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 18));
        if(channel == 1001 || channel == 1002) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        } else if(!TextUtils.isEmpty(email)) {
            mBtnEmail.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if(channel == 1001) {
            mBtnMoreGame.setVisibility(View.VISIBLE);
            mVisibleCnt++;
        }
        if(BgMusicManager.openBgMusic()) {
            mVisibleCnt++;
            mBtnMusic.setVisibility(View.VISIBLE);
        }
        if(isShowNotice()) {
            mVisibleCnt++;
            mBtnNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the PanelController tag is non-empty and equals a fixed string,
     * ignoring case. A missing or empty tag returns false.
     */
    public static boolean isShowNotice() {
        String value = PanelController.getInstance().findTag(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 83));
        if(TextUtils.isEmpty(value)) {
            return false;
        } else {
            return value.equalsIgnoreCase(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 243));
        }
    }

    /**
     * Builds a modal dialog from resources looked up by name. Back and outside touches cannot
     * cancel it, so the OK button is the only way to close it from the UI.
     */
    private static void showNoticeDialog(final Activity activity) {
        int themeId = ResourceIds.getStyleId(SdkCore.getInstance().getContext(), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 9));
        int okBtnId = ResourceIds.getId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 135));
        int layoutId = ResourceIds.getLayoutId(activity, O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 183));
        NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 88), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 215) + themeId+ O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 30) + layoutId + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 140) + okBtnId);
        final Dialog noticeDialog = new Dialog(activity, themeId);
        View dialogView = LayoutInflater.from(activity).inflate(layoutId, null);
        TextView okBtn=dialogView.findViewById(okBtnId);
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(noticeDialog.isShowing()) {
                    noticeDialog.dismiss();
                }
            }
        });
        noticeDialog.setContentView(dialogView);
        noticeDialog.setCancelable(false);
        noticeDialog.setCanceledOnTouchOutside(false);
        // The width is set after show() on the dialog's window, so the size written below applies
        // to the shown window.
        noticeDialog.show();
        // set width
        Window window = noticeDialog.getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Example: on a 1080 px wide display the dialog is (int)(1080 * 0.9) = 972 px wide.
        layoutParams.width = (int)(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;// 这里用自适应的高度
        window.setAttributes(layoutParams);
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel for positive values. Example: at density
     * 2.75, 25 dp gives 68.75 + 0.5 = 69.25, which truncates to 69.
     */
    private static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Posts to the main thread because TimerTasks call this from the Timer thread. The isShowing
     * check makes repeated calls harmless, and isShowingPopMenu is cleared only when a dismiss
     * actually happens.
     */
    public static void dismissPopWindow() {
        MainThreadExecutor.post(new Runnable() {
            public void run() {
                if(mUnionPopWindow.isShowing()) {
                    mUnionPopWindow.dismiss();
                    isShowingPopMenu = false;
                }
            }
        });
    }

    /**
     * After FIRST_SHOW_TIME + 1000 = 4000 ms it pops the menu if the ball is visible. It arms the
     * auto-dismiss either way.
     */
    private static void firstShow() {
        MainThreadExecutor.postDelayed(new Runnable() {
            public void run() {
                if(!mFloatView.isHidden()) {
                    NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 254), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 144) + mFloatXOff + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 235) + mFloatYOff);
                    popMenu(mFloatXOff, mFloatYOff);
                }
                schedule();
            }
        }, FIRST_SHOW_TIME + 1000);
    }

    /**
     * Creates a new task each time, because a TimerTask can be scheduled only once. It records the
     * task so a tap can cancel it, then schedules it to run once after 5000 ms.
     */
    private static void schedule() {
        TimerTask dismissPopTask = genDismissTask();
        mPopWindowDismissQeque.add(dismissPopTask);
        mTimer.schedule(dismissPopTask, POP_WINDOW_DISMISS_TIME);
    }

    /**
     * The task closes the menu and then asks the ball to hide after FLOAT_VIEW_HIDDEN_TIME.
     * dismissPopWindow moves its own work to the main thread.
     */
    private static TimerTask genDismissTask() {
        TimerTask task = new TimerTask() {
            public void run() {
                dismissPopWindow();
                mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
            }
        };
        return task;
    }

    /**
     * Makes the menu view visible again, because initShowForSize left it invisible, and sets its
     * background. When isLowerThenAndroid7 is false it shows the popup anchored to the ball, and
     * update applies the offsets again together with the measured size.
     */
    private static void popMenu(int xOff, int yOff) {
        mUnionDialogView.setVisibility(View.VISIBLE);
        int resource = ResourceIds.getDrawableId(SdkCore.getInstance().getContext(), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 197));
        mUnionDialogView.setBackgroundResource(resource);
        if(!DeviceUtils.isLowerThenAndroid7()) {
            mUnionPopWindow.showAsDropDown(mFloatView, xOff, yOff);
            mUnionPopWindow.update(mFloatView, xOff, yOff, mUnionDialogView.getWidth(), mUnionDialogView.getHeight());
            NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 65), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 155) + xOff+ O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 156) + yOff + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 62) + mUnionDialogView.getWidth() + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 152) + mUnionDialogView.getHeight());
            return;
        }
    }

    /**
     * Toggles the menu. It first cancels pending dismiss tasks. If the menu is showing, it closes
     * it and hides the ball. Otherwise it recomputes the x offset from the ball's current side,
     * since a drag may have moved it, pops the menu if the ball is visible, and arms a new
     * auto-dismiss.
     */
    private static void initFloatViewOnClick() {
        mFloatView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                NativeLogger.logError( O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 15), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 157) + isShowingPopMenu);
                clearPopWindowDismissQeque();
                if(isShowingPopMenu) {
                    dismissPopWindow();
                    mFloatView.hiddenFloat2(FLOAT_VIEW_HIDDEN_TIME);
                    return;
                }
                clearPopWindowDismissQeque();
                if(mFloatView.isRightFloat()) {
                    mFloatXOff = -(mUnionDialogView.getWidth() +mFlotViewSpace);
                    NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 54), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 100) + mFloatXOff + O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 205) + mFloatYOff);
                    if(!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                } else {
                    mFloatXOff = mFloatView.mWidth + mFlotViewSpace;

                    NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 61), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 42) + mFloatXOff + O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 108) + mFloatYOff);
                    if(!mFloatView.isHidden()) {
                        popMenu(mFloatXOff, mFloatYOff);
                    }
                }
                schedule();
            }
        });
    }

    public static int getPopMenuWidth() {
        return mUnionDialogView.getWidth();
    }

    public static int getPopMenuHeight() {
        return mUnionDialogView.getHeight();
    }

    /**
     * Tells drags apart from taps by counting MOVE events in a gesture. Returning true stops the
     * view's own touch handling, so the click listener does not fire. Example: a tap with 9 moves
     * returns false and clicks; a drag reaching 10 moves returns true.
     */
    public static class FloatTouchListener implements View.OnTouchListener {
        int touchSlop = 0;
        final int MIN_TOUCH_SLOP = 10;
        boolean isMoved;
        private FloatTouchListener() {
        }

        public boolean onTouch(View v, MotionEvent event)
        {
            switch (event.getAction())
            {
                case MotionEvent.ACTION_DOWN://按下
                    // Both counters are reset on each new gesture, so a previous drag does not
                    // suppress the next tap.
                    isMoved = false;
                    touchSlop = 0;
                    NativeLogger.logError(O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 5), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 117) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_MOVE: //移动
                    touchSlop++;
                    if(touchSlop >= MIN_TOUCH_SLOP)
                        isMoved = true;
                    // Refreshes the shared flag from the real popup state during a drag, so the
                    // next tap on the ball acts on what is actually on screen.
                    isShowingPopMenu = mUnionPopWindow.isShowing();
                    NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 92), O0oO0OO.oo0o0OO_2.oo0o0OO(new byte[]{}, 182) + isShowingPopMenu);
                    break;
                case MotionEvent.ACTION_UP://抬起
                    NativeLogger.logError(O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 174), O0oO0OO.OOOooOO_2.oo0o0OO(new byte[]{}, 165) + isShowingPopMenu);
                    break;
                default:
            }
            return isMoved;
        }
    }
}

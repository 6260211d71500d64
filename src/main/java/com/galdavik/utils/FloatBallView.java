/*
 * A draggable floating ball: a RelativeLayout holding one icon, added as its own panel window
 * through WindowManager, that snaps to the nearer side edge after a drag and can tuck half
 * off-screen after idle time. initFloat adds the window at the spot getFloatPosition derives from
 * the direction fields, which loadFloatInitPosition may fill from a stored tag, and leaves it
 * invisible until firstShowFloat is called. dispatchTouchEvent runs a gesture: down cancels
 * pending hide tasks and restores the icon, move clamps and moves the window, up animates to an
 * edge and schedules a hide after five seconds. Window moves go through updateViewLayout, which
 * hands them to MainThreadExecutor.runOnMain, because Timer tasks run on the Timer's own thread.
 */
package com.galdavik.utils;

import app.core.SdkCore;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.adapter.NativeLogger;
import app.adapter.MainThreadExecutor;
import com.galdavik.utils.StringDecoderA;
import com.galdavik.utils.StringDecoderB;
import ui.panel.PanelController;

public class FloatBallView extends RelativeLayout {

    private static final String TAG = StringDecoderA.decodeAndDecrypt(new byte[]{}, 72);
    private static final String KEY_FLOAT_DIRECTION = StringDecoderA.decodeAndDecrypt(new byte[]{}, 7);

    WindowManager mWindowManager;
    /**
     * Null until initFloat creates it, so initFloat must run before any touch or firstShowFloat.
     * Every positioning method writes x/y here and then calls updateViewLayout.
     */
    WindowManager.LayoutParams mFloatLayoutParams;//小球样式

    private static final int DEFAULT_FLOAT_SIZE = 150;

    private ImageView mFloatIcon;

    /**
     * -1 pins the ball to the left edge and 1 to the right edge (screen width minus view width).
     * Any other positive value is an absolute x. 0 and values below -1 give x = 0.
     */
    private int mFloatDirectionX=-1;//x<0 靠左
    /**
     * -1 puts the ball low (90% of height, or 80% in landscape), 0 in the middle, and 1 high (10%,
     * plus the status bar height in landscape). Other positive values are an absolute y. Other
     * non-positive values give 10%.
     */
    private int mFloatDirectionY=1;//y>0 上方

    private static final int FLOAT_ICON_MARGIN = 15;


    /**
     * Raw screen coordinates of ACTION_DOWN. Move events compare against these and mTouchSlop to
     * tell a drag from a tap.
     */
    private int mStartX;
    private int mStartY;


    private boolean isDrag = false;

    /**
     * A finger travel of 6 px or more on either axis counts as a drag.
     */
    private int mTouchSlop = 5;//移动控制

    /**
     * Filled only in onLayout, so it is 0 before the first layout pass. getFloatPosition called
     * from initFloat therefore gives direction 1 an x of mScreenWidth, not mScreenWidth minus the
     * ball width.
     */
    public int mWidth;

    public int mHeight;

    /**
     * Set once in the constructor from the physical screen size. Later rotation does not update
     * it; only isLandscape is re-read on each call.
     */
    public int mScreenWidth;

    public int mScreenHeight;

    /**
     * Falls back to 100 px when the resource lookup yields 0. It is also used as a horizontal
     * offset in landscape.
     */
    private int mStatusBarHeight;

    /**
     * -1 means no touch yet; isRightFloat then falls back to the window x.
     */
    private float xInScreen = -1;

    /**
     * Touch offset inside the view at ACTION_DOWN. layoutUpDate subtracts it from the raw
     * position, so the ball keeps the same point under the finger while dragged.
     */
    private float xInView;
    public float yInView;


    //true 贴边					false不贴边
    private boolean isWelt = true;

    /**
     * Target x of the snap animation started by startAnim.
     */
    private int mWeltMoveDistance = 0;

    //ture:隐藏状态
    private boolean mHidden = false;

    /**
     * Cleared on ACTION_UP before the hide timer is scheduled. hiddenFloat refuses to hide while
     * this is true, whereas isDrag stays set until startAnim has been launched.
     */
    private boolean isMove = false;//判断是单击还是拖拽

    public FloatBallView(Context context) {
        this(context, null);
    }

    public FloatBallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBallView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Example: if the resource lookup returns 0, mStatusBarHeight becomes 100.
        mStatusBarHeight = getStatusBarHeight();
        if(mStatusBarHeight<=0)
            mStatusBarHeight = 100;

        Pair<Integer, Integer> screenInfo = DeviceUtils.getPhysicalScreenSize(context);
        mScreenWidth = screenInfo.first;
        mScreenHeight = screenInfo.second;
        // A null current activity counts as a visible status bar, so the width is not widened.
        if(isHiddenStatusBar(SdkCore.getInstance().getCurrentActivity())){
            if(isLandscape()){
                // In landscape with a full-screen activity the status bar area is usable, so its
                // height is added. Example: physical width 2000 with status bar 80 gives 2080.
                mScreenWidth +=mStatusBarHeight;
            }
        }

        NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},227),StringDecoderA.decodeAndDecrypt(new byte[]{},84)+mScreenWidth+StringDecoderB.decodeXor(new byte[]{}, 13)+mScreenHeight
        +StringDecoderB.decodeXor(new byte[]{},194)+mStatusBarHeight);
        mWindowManager = (WindowManager) getContext().getSystemService(StringDecoderB.decodeXor(new byte[]{},42));

        // Being clickable lets the layout accept ACTION_DOWN, so it keeps receiving the MOVE and
        // UP events of the same gesture.
        setClickable(true);

        // The 15 px margin on each side makes the ball 30 px wider and taller than the icon
        // drawable. mWidth/mHeight include that margin.
        mFloatIcon = new ImageView(context);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getApplication(), StringDecoderB.decodeXor(new byte[]{},157)));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN, FLOAT_ICON_MARGIN);
        addView(mFloatIcon, params);

    }


    /**
     * Looks the dimension up by resource name through getIdentifier. It returns 0 when no such
     * resource exists, and the constructor then substitutes 100.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier(StringDecoderB.decodeXor(new byte[]{},125), StringDecoderA.decodeAndDecrypt(new byte[]{},15), StringDecoderA.decodeAndDecrypt(new byte[]{},0));
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * 徽标样式
     *
     * @param float_width
     * @param float_height
     */
    public void initFloat(int float_width, int float_height) {

        // NOT_TOUCH_MODAL lets touches outside the ball reach the windows behind it, and
        // NOT_FOCUSABLE keeps key focus in the app. LAYOUT_NO_LIMITS allows the negative or
        // past-edge x that hiddenFloat uses to hide half the ball.
        mFloatLayoutParams = new WindowManager.LayoutParams(float_width, float_height,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.RGBA_8888);


        // START|TOP makes x and y offsets from the top-left corner, which every position
        // calculation here assumes.
        mFloatLayoutParams.gravity = Gravity.START | Gravity.TOP;//设置重力

        // loadFloatInitPosition must be called before this to apply a stored position; otherwise
        // the defaults -1 and 1 (left, high) are used.
        Pair<Integer,Integer> position = getFloatPosition();

        mFloatLayoutParams.x=position.first;
        mFloatLayoutParams.y=position.second;

        //添加小球
        mWindowManager.addView(this, mFloatLayoutParams);

        // The posted runnable hides the ball after it has been attached. If firstShowFloat runs
        // before this runnable, the ball ends up invisible again.
        post(new Runnable() {
            @Override
            public void run() {
                NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},253),StringDecoderB.decodeXor(new byte[]{},5));
                setVisibility(View.INVISIBLE);

            }
        });
    }

    /**
     * Example, portrait with a 1080x2340 screen and mWidth 180: directions (1, 1) give x = 900 and
     * y = 234, and (-1, 0) give x = 0 and y = 1170.
     */
    public Pair<Integer,Integer> getFloatPosition(){
    	int positionX=0;
    	int positionY=0;
    	NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},140),StringDecoderB.decodeXor(new byte[]{},246)+mFloatDirectionX+StringDecoderA.decodeAndDecrypt(new byte[]{},148)+mFloatDirectionY);
    	switch(mFloatDirectionX) {
		case -1:
			positionX=0;
			break;
		case 1:
			positionX=mScreenWidth-mWidth;
			break;
		default:
			// Values such as 300 are treated as pixels; 0 or -5 fall back to the left edge.
			if(mFloatDirectionX>0) {
				positionX=mFloatDirectionX;
			}else {
				positionX=0;
			}
		}

    	switch(mFloatDirectionY) {
		case -1:
			positionY=(int)(mScreenHeight*0.9);
			 if(isLandscape()){
	                //屏幕方向 x 轴偏移
	            	positionY = (int) (mScreenHeight *0.8);
	            }
			break;
		case 0:
			positionY=(int)(mScreenHeight*0.5);
			break;
		case 1:
			positionY=(int)(mScreenHeight*0.1);
			if(isLandscape()){
	            positionY+=mStatusBarHeight;
	        }
			break;
		default:
			// A stored y of 500 is used as pixels, while -3 falls back to 10% of the height.
			if(mFloatDirectionY>0) {
				positionY=mFloatDirectionY;
			}else {
				positionY=(int)(mScreenHeight*0.1);
			}
		}
    	NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},156),StringDecoderB.decodeXor(new byte[]{},114)+positionX+StringDecoderB.decodeXor(new byte[]{},26)+positionY);
    	return new Pair<Integer, Integer>(positionX,positionY);
    }

    /**
     * Leaves the defaults unchanged when the tag is empty, lacks the checked substring, or splits
     * into more than two parts. A single part or a non-numeric value throws inside the try, and
     * the exception is ignored.
     */
    public void loadFloatInitPosition() {
        String position = PanelController.getInstance().findTag(StringDecoderA.decodeAndDecrypt(new byte[]{},245));
        if(TextUtils.isEmpty(position)) {
        	return;
        }
        if(!position.contains(StringDecoderB.decodeXor(new byte[]{},140))) {
        	return;
        }
        String[] prositions=position.split(StringDecoderB.decodeXor(new byte[]{},125));
        if(prositions==null||prositions.length>2) {
        	return;
        }
        try {
            Integer directionX = Integer.valueOf(prositions[0]);
            Integer directionY = Integer.valueOf(prositions[1]);
            NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},211), StringDecoderA.decodeAndDecrypt(new byte[]{},198) +directionX+ StringDecoderA.decodeAndDecrypt(new byte[]{},58) +directionY);
            // Both fields are assigned only after both parses succeed, so a bad second value
            // leaves both unchanged.
            mFloatDirectionX = directionX;
            mFloatDirectionY = directionY;
        }catch (Exception e) {

        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The recorded size drives edge clamping, snapping and the half-hide offsets.
        super.onLayout(changed, l, t, r, b);
        mWidth = getWidth();
        mHeight = getHeight();

    }

    public boolean isHidden() {
        return mHidden;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                isMove = false;
                isWelt = false;

                mStartX = (int) event.getRawX();
                mStartY = (int) event.getRawY();

                yInView = event.getY();
                xInView = event.getX();

                xInScreen = event.getRawX();
                NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},21),StringDecoderB.decodeXor(new byte[]{},130)+event.getRawX()+
                        StringDecoderA.decodeAndDecrypt(new byte[]{},93)+event.getRawY()+StringDecoderB.decodeXor(new byte[]{},90)+event.getX()
                        +StringDecoderB.decodeXor(new byte[]{},2)+event.getY());

                // Cancelling pending hides first stops a timer left from an earlier ACTION_UP from
                // tucking the ball away mid-touch. restFloatStatus then un-hides the ball and
                // pulls it to its edge.
                clearHiddenQeque();
                restFloatStatus();
                break;

            case MotionEvent.ACTION_MOVE:

                // isWelt stays false until a snap animation runs, and genHiddenTask1 only hides
                // when it is true.
                isWelt = false;
                //抖动不要了导致隐藏,但要收起抽屉
                int xMoveRange = (int) event.getRawX() - mStartX;
                int yMoveRange = (int) event.getRawY() - mStartY;

                boolean move = Math.abs(xMoveRange) > mTouchSlop ||
                        Math.abs(yMoveRange) > mTouchSlop;
                if (move) {
                    isDrag = true;
                    isMove = true;

                    // Once the finger passes the slop, any open pop-up menu is closed.
                    FloatMenuManager.dismissPopWindow();
                }

                NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},106),StringDecoderB.decodeXor(new byte[]{},144)+isDrag+ StringDecoderB.decodeXor(new byte[]{},121)+event.getRawX()+StringDecoderA.decodeAndDecrypt(new byte[]{},61)+event.getRawY()+
                        StringDecoderB.decodeXor(new byte[]{},131) + event.getX()+StringDecoderA.decodeAndDecrypt(new byte[]{}, 132) + event.getY()+"");

                //最后手机的位置
                layoutUpDate(event);

                updateViewLayout(mFloatLayoutParams);

                xInScreen = event.getRawX();

                // A drag always shows the ball fully, so a later hide starts from a visible state.
                mHidden = false;
                break;

            case MotionEvent.ACTION_UP:

                isMove = false;
                //表示当前的位置贴边还是不贴边
                xInScreen = event.getRawX();
                // Only a real drag snaps to an edge. A tap keeps the position popFloat set on
                // ACTION_DOWN.
                if (isDrag) {
                    startAnim();
                    isDrag = false;
                }

                NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},17),StringDecoderA.decodeAndDecrypt(new byte[]{},166)+event.getRawX()+
                        StringDecoderA.decodeAndDecrypt(new byte[]{},20)+event.getRawY()+StringDecoderB.decodeXor(new byte[]{},152)+event.getX()
                        +StringDecoderB.decodeXor(new byte[]{},114)+event.getY());

                // Scheduled on every ACTION_UP, taps included. After a tap isWelt is still false
                // from ACTION_DOWN, so that task returns without hiding; after a drag the snap
                // animation sets isWelt and the ball hides 5000 ms later unless touched again.
                TimerTask task = genHiddenTask1();
                mHiddenTaskQeque.add(task);
                mTimer.schedule(task,5 * 1000);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 展示徽标悬浮窗
     */
    public void firstShowFloat() {
        setVisibility(View.VISIBLE);
        setClickable(true);
        mFloatIcon.setImageResource(ResourceIds.getDrawableId(SdkCore.getInstance().getApplication(),StringDecoderB.decodeXor(new byte[]{},191)));
        Pair<Integer,Integer> position = getFloatPosition();
        mFloatLayoutParams.x=position.first;
        mFloatLayoutParams.y=position.second;
        updateViewLayout(mFloatLayoutParams);

    }


    /**
     * Only writes the clamped x/y into the layout params; the caller pushes them with
     * updateViewLayout. It is a no-op until the slop has been passed.
     */
    private void layoutUpDate(MotionEvent event) {
        if (!isDrag) {
            return;
        }
        int mX = (int) (event.getRawX() - xInView);
        int mY = (int) (event.getRawY() - yInView);
        //屏幕可用高度
        //除去弹出菜单的高度
        int screenHeight = mScreenHeight-mHeight-FloatMenuManager.getPopMenuHeight()/3;
        //屏幕可用宽度
        int screenWidth = mScreenWidth-mWidth;


        //上下部
        int topY = 0;
        // Portrait example: a status bar of 80 and a menu of 400 give a topmost y of 80 + 100 =
        // 180.
        if(!isLandscape()){
            //顶部状态栏高度加上弹出菜单高度的1/4
            topY = mStatusBarHeight+ FloatMenuManager.getPopMenuHeight()/4;
            NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},126),StringDecoderA.decodeAndDecrypt(new byte[]{},49)+mY+StringDecoderB.decodeXor(new byte[]{},71)
                    +mX+StringDecoderB.decodeXor(new byte[]{},192)+topY+StringDecoderA.decodeAndDecrypt(new byte[]{},122)+screenHeight);
        }else{
            //屏幕方向 x 轴偏移
            topY = mStatusBarHeight;
            NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},179),StringDecoderA.decodeAndDecrypt(new byte[]{},181)+mY+StringDecoderB.decodeXor(new byte[]{},209)
                    +mX+StringDecoderA.decodeAndDecrypt(new byte[]{},234)+topY+StringDecoderB.decodeXor(new byte[]{},183)+screenHeight);
        }


        if (mY <= topY){
            mY = topY;
        }else if (mY >= screenHeight) {
            mY = screenHeight;
        }

        // x stays between 0 and screen width minus ball width, so a drag never moves the ball
        // partly off-screen.
        if (mX < 0) {
            mX = 0;
        } else if (mX > screenWidth) {
            mX = screenWidth;
        }

        mFloatLayoutParams.x = mX;
        mFloatLayoutParams.y = mY;
    }

    /**
     * run executes on the Timer thread and reads isWelt and mHidden there. The hide itself goes to
     * MainThreadExecutor, and hiddenFloat checks isMove and mHidden again.
     */
    private TimerTask genHiddenTask1() {
        return new TimerTask() {
            @Override
            public void run() {
            	NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},37),StringDecoderB.decodeXor(new byte[]{},99));
                NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},188),StringDecoderA.decodeAndDecrypt(new byte[]{},240)+
                		isWelt+StringDecoderB.decodeXor(new byte[]{},86)+isRightFloat()+StringDecoderA.decodeAndDecrypt(new byte[]{},10)+mHidden);
                //isWelt 靠边,且不处于隐藏状态
                if(!isWelt||mHidden) {
                	return;
                }
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * Unlike genHiddenTask1 it skips the isWelt check, so only hiddenFloat's own isMove and
     * mHidden checks can stop the hide.
     */
    private TimerTask genHiddenTask2() {
        return new TimerTask() {
            @Override
            public void run() {
            	NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},141),StringDecoderB.decodeXor(new byte[]{},78));
                MainThreadExecutor.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        hiddenFloat();
                    }
                });
            }
        };
    }

    /**
     * Tucks half the ball past its edge, tilts the icon 45 degrees and dims it to 0.8 alpha.
     * Example with width 1080 and ball 180 in portrait: right side x = 990, left side x = -90,
     * leaving 90 px visible.
     */
    private void hiddenFloat() {

        NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},58), StringDecoderA.decodeAndDecrypt(new byte[]{},76) + isMove +StringDecoderA.decodeAndDecrypt(new byte[]{},56) + mHidden);
        //处于移动状态时不隐藏
        if(isMove||mHidden) {
        	return ;
        }
        NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},95), StringDecoderA.decodeAndDecrypt(new byte[]{},252)+mWidth+StringDecoderB.decodeXor(new byte[]{},198)+(mWidth/2));
        FloatMenuManager.dismissPopWindow();
        mFloatIcon.setAlpha(0.8f);
        // Set before the move so popFloat knows on the next touch to bring the ball fully back.
        mHidden = true;
        if (isRightFloat()) {
            mFloatIcon.setPivotX(mFloatIcon.getWidth()/ 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight()/ 2f);
            mFloatIcon.setRotation(-45f);
            if(isLandscape()){
            	//屏幕方向 x 轴偏移
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2 - mStatusBarHeight;
            }else{
                mFloatLayoutParams.x = mScreenWidth - mWidth / 2;
            }
            NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},133),StringDecoderB.decodeXor(new byte[]{},37)+mFloatLayoutParams.x+StringDecoderA.decodeAndDecrypt(new byte[]{},24)+mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        } else{
            mFloatIcon.setPivotX(mFloatIcon.getWidth()/ 2f);
            mFloatIcon.setPivotY(mFloatIcon.getHeight()/ 2f);
            mFloatIcon.setRotation(45);

            mFloatLayoutParams.x = -(mWidth / 2);
            NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},75),StringDecoderA.decodeAndDecrypt(new byte[]{},125)+mFloatLayoutParams.x+StringDecoderA.decodeAndDecrypt(new byte[]{},104)+mFloatLayoutParams.y);
            updateViewLayout(mFloatLayoutParams);
        }
    }


    private void startAnim() {
        ValueAnimator valueAnimator;
        // The side is chosen by the window's left x, not the ball centre. With width 1080, x 500
        // snaps to 0, and x 600 snaps to 900 in portrait or 900 minus the status bar in landscape.
        if (mFloatLayoutParams.x < mScreenWidth / 2) {
            mWeltMoveDistance = 0;
            NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},110),StringDecoderA.decodeAndDecrypt(new byte[]{},161) + mWeltMoveDistance);
            valueAnimator=ValueAnimator.ofInt(mFloatLayoutParams.x, mWeltMoveDistance);
        }else {
            if(isLandscape()){
                //屏幕方向 x 轴偏移
                mWeltMoveDistance = mScreenWidth - mWidth -mStatusBarHeight;
            }else{
                mWeltMoveDistance = mScreenWidth - mWidth;
            }

            NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},117),StringDecoderB.decodeXor(new byte[]{},200) + mWeltMoveDistance);
            valueAnimator=ValueAnimator.ofInt(mFloatLayoutParams.x,mWeltMoveDistance);
        }

        valueAnimator.setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Set on each frame, so a ball counts as edge-bound as soon as the snap starts.
                // This enables the hide task scheduled on the same ACTION_UP.
                isWelt = true;
                mFloatLayoutParams.x = (int) animation.getAnimatedValue();
                updateViewLayout(mFloatLayoutParams);
            }
        });
        valueAnimator.start();
    }


    /**
     * 设置布局参数并更新
     */
    private void updateViewLayout(final WindowManager.LayoutParams layoutParams) {


        // The same params object is posted each time, so the update applies whatever x/y it holds
        // when the runnable runs, not when it was posted.
        MainThreadExecutor.runOnMain(new Runnable() {
            @Override
            public void run() {
                mWindowManager.updateViewLayout(FloatBallView.this, layoutParams);
            }
        });
    }

    /**
     * Checks SYSTEM_UI_FLAG_FULLSCREEN on the activity's decor view; a null activity yields false.
     */
    private boolean isHiddenStatusBar(Activity activity) {
       if(activity==null) {
          return false;
       }
       int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        return (flags& View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN;

    }
    /**
     * 屏幕方向
     * @return true：横屏、否则竖屏
     */
    private boolean isLandscape(){
        int mOrientation = getResources().getConfiguration().orientation;
        return mOrientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 恢复小球状态
     */
    private void restFloatStatus() {
        mFloatIcon.setAlpha(1f);
        mFloatIcon.setPivotX(mFloatIcon.getWidth()/ 2f);
        mFloatIcon.setPivotY(mFloatIcon.getHeight()/ 2f);
        mFloatIcon.setRotation(0);
        NativeLogger.logError(StringDecoderB.decodeXor(new byte[]{},186),StringDecoderA.decodeAndDecrypt(new byte[]{},216) + mHidden + StringDecoderA.decodeAndDecrypt(new byte[]{},10) +isRightFloat());

        popFloat();
    }

    /**
     * The side comes from isRightFloat, which on ACTION_DOWN uses the touch x. A hidden ball is
     * moved fully on screen. A visible one is only pulled outward: a right-side x below screen
     * width minus ball width is raised to it, and a left-side x above 0 becomes 0.
     */
    private void popFloat() {
        //位于左右侧 且为真实位置
        if (isRightFloat()) {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = mScreenWidth - mWidth;
            } else {

                if (mFloatLayoutParams.x < (mScreenWidth - mWidth)) {
                    mFloatLayoutParams.x = mScreenWidth - mWidth;
                }
            }
            // Example in landscape, width 2000, ball 180, status bar 80: a right-side ball ends at
            // 1820 - 80 = 1740, matching startAnim's landscape target.
            if(isLandscape()){
                //屏幕方向 x 轴 偏移
                mFloatLayoutParams.x -=mStatusBarHeight;
            }

        } else {
            if (mHidden) {
                mHidden = false;
                mFloatLayoutParams.x = 0;
            } else {
                if (mFloatLayoutParams.x > 0) {
                    mFloatLayoutParams.x = 0;
                }
            }
        }
        NativeLogger.logError(StringDecoderA.decodeAndDecrypt(new byte[]{},58),StringDecoderB.decodeXor(new byte[]{},118)+mFloatLayoutParams.x);
        updateViewLayout(mFloatLayoutParams);
    }


    /**
     * Example with width 1080: a last touch at x 541 counts as right, and one at 540 as left.
     * Before any touch, the window's left x is compared instead.
     */
    public boolean isRightFloat() {
        if (xInScreen != -1) {
            return xInScreen > mScreenWidth / 2;
        } else {
            return mFloatLayoutParams.x>mScreenWidth / 2;
        }
    }

    /**
     * 如果五秒不移动，允许悬浮窗被动半隐藏
     */

    //timer实例
    private Timer mTimer = new Timer();
    //准备一个task队列，双保险清除
    private static ConcurrentLinkedQueue<TimerTask> mHiddenTaskQeque = new ConcurrentLinkedQueue<TimerTask>();

    /**
     * Cancelling each task keeps it from running later. A task already inside run is not stopped;
     * hiddenFloat's own checks then decide.
     */
    private static void clearHiddenQeque() {

        if (mHiddenTaskQeque.isEmpty()) {
            return;
        }
        Iterator<TimerTask> queue = mHiddenTaskQeque.iterator();
        while (queue.hasNext()) {

            TimerTask task = queue.next();

            if (task != null) {
                task.cancel();

            }

        }

        mHiddenTaskQeque.clear();
    }

    /**
     * delay is in milliseconds. The task is queued so the next ACTION_DOWN cancels it, like the
     * timers set on ACTION_UP.
     */
    public void hiddenFloat2(long delay) {

        //激活一个task，延时隐藏
        TimerTask task = genHiddenTask2();

        mHiddenTaskQeque.add(task);

        mTimer.schedule(task, delay);
    }

    /**
     * Returns the raw direction code (-1, 1, or a pixel value), not a computed position.
     */
    public int getFloatDirectionX() {
        return mFloatDirectionX;
    }

    public int getFloatDirectionY() {
        return mFloatDirectionY;
    }
}

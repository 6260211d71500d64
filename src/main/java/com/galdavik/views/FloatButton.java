/*
 * A draggable overlay button. The constructor inflates a layout, finds the image view in it and
 * registers itself as that view's touch listener; show then adds the layout to the window manager
 * at a given position, and hide removes it. While pressed, the image is dimmed. A move of more
 * than 10 pixels from the press point drags the window, and a release without such a move counts
 * as a click for the listener given to setOnClickListener. The status bar height, read once at
 * construction, is subtracted from the raw y so the window lines up under the finger.
 */
package com.galdavik.views;

import app.codec.StringDecryptor;
import app.codec.XorStringDecoder;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.adapter.NativeLogger;

public class FloatButton implements View.OnTouchListener {
    private String TAG = XorStringDecoder.decodeXor(new byte[]{}, 70);

    private Context mContext;
    private View mFloatView;
    private ImageView mImageView;
    private WindowManager mWindowManager;
    private float mLastX;
    private float mLastY;
    /**
     * Status bar height in pixels, or 0 if the resource is not found.
     */
    private int mStatusBarHeight;
    /**
     * Becomes true once the current gesture passes the move threshold; reset on every ACTION_DOWN.
     */
    private boolean isMove;
    private View.OnClickListener mClickListener;


    public FloatButton(Context context, int layoutId, int viewId) {
        this.mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(StringDecryptor.decodeAndDecrypt(new byte[]{}, 17));

        // 获取statusBar高度
        mStatusBarHeight = getStatusBarHeight();

        // Inflated without a parent, so the view has no window layout params until show adds it;
        // show must run before any drag, because updateViewPosition casts the params that addView
        // attaches.
        mFloatView = LayoutInflater.from(mContext).inflate(layoutId, null);
        mImageView = mFloatView.findViewById(viewId);
        mImageView.setOnTouchListener(this);
    }

    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight() {
        int result = 0;
        // The identifier is resolved by name at runtime; 0 means not found, and the guard below
        // then leaves the height at 0.
        int resourceId = mContext.getResources().getIdentifier(StringDecryptor.decodeAndDecrypt(new byte[]{}, 132), XorStringDecoder.decodeXor(new byte[]{}, 179), StringDecryptor.decodeAndDecrypt(new byte[]{}, 103));
        if (resourceId > 0) {
            result = mContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 更新悬浮球位置
     */
    private void updateViewPosition(int x, int y) {
        // Reuses the params passed to addView so only x and y change; with LEFT|TOP gravity they
        // are the window's top-left offset on screen.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) mFloatView.getLayoutParams();
        params.x = x;
        params.y = y;
        mWindowManager.updateViewLayout(mFloatView, params);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-relative, so they stay stable while the window moves
                // under the finger.
                mLastX = event.getRawX();
                mLastY = event.getRawY();

                // 设置该图片的透明度
                mImageView.setAlpha(0.5f);
                isMove = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getRawX();
                // statusBar存在状态栏高度
                int y = (int) event.getRawY() - mStatusBarHeight;

                // Distances are measured from the press point, not from the previous move, so once
                // the finger is past 10 pixels every later move updates the position.
                float dx = event.getRawX() - mLastX;
                float dy = event.getRawY() - mLastY;

                // 只有当位移值大于10之后才更新位置
                if (Math.abs(dx) > 10f || Math.abs(dy) > 10f) {
                    updateViewPosition(x, y);
                    isMove = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 恢复该图片的透明度
                mImageView.setAlpha(1f);
                if (!isMove) {
                    // 发生了点击事件
                    mClickListener.onClick(v);
                }

                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    public void show(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        String model = Build.MODEL;
        NativeLogger.logDebug(TAG, StringDecryptor.decodeAndDecrypt(new byte[]{}, 173) + model);
        // The window type depends on comparing the device model with a fixed name; all other
        // models get an ordinary application window.
        if (model.equalsIgnoreCase(StringDecryptor.decodeAndDecrypt(new byte[]{}, 37))) {
            params.type = 2038;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        }

        params.format = PixelFormat.RGBA_8888;
        // WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE 不能抢占聚焦点
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.LEFT | Gravity.TOP;  // 调整悬浮窗口至左上角
        // 以屏幕左上角为原点，设置x、y初始值，相对于gravity
        params.x = x; // 控件要显示的位置
        params.y = y;
        // 设置悬浮窗口长宽数据,根据控件大小设置
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;


        // Calling show again without hide adds the same view twice, which the window manager
        // rejects.
        mWindowManager.addView(mFloatView, params);
    }

    public ImageView getmImageView() {
        return mImageView;
    }

    public void hide() {
        // Valid only while the view is attached, that is, after show and before another hide.
        mWindowManager.removeView(mFloatView);
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }
}

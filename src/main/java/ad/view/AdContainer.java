/*
 * Provides a FrameLayout, sized to the parent's full width, that hosts an ad. Loading, priority,
 * focus changes, display interval and teardown are all passed to one AdDelegate built in the
 * constructor. Callers create it with an Activity and a placement id, call loadAd, and call
 * destroy when done.
 */
package ad.view;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import ad.util.Logger;

import app.contract.PriorityAware;

import java.util.Map;

/**
 * 广告容器，宽度撑满父布局
 */
public class AdContainer extends FrameLayout implements PriorityAware {

    public final AdDelegate delegate;

    public AdContainer(Activity context, String placementId, AdListener listener) {
        // Passes null extras on to the four-argument constructor.
        this(context, placementId, listener, null);
    }

    public AdContainer(Activity context, String placementId, AdListener listener, Map extras) {
        super(context);
        this.delegate = new AdDelegate(context, this, placementId, listener);
        initLayoutParams();
    }

    /**
     * An empty or null token is only logged, not rejected; the delegate is still built with that
     * token.
     */
    public AdContainer(Activity context, String placementId, AdListener listener, Map extras, String token) {
        super(context);
        if(TextUtils.isEmpty(token)) {
            Logger.log(AdContainer.class.getSimpleName() + "构造函数中 token 参数不可为空");
        }
        this.delegate = new AdDelegate(context, this, placementId, token, listener);
        initLayoutParams();
    }

    public void loadAd() {
        this.delegate.loadAd();
    }

    @Override
    public void setPriority(int priority) {
        delegate.OOo0oO(priority);
    }

    /**
     * Width matches the parent and height wraps the content; each constructor runs this after the
     * delegate exists.
     */
    public final void initLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
    }

    // 广告销毁
    public void destroy() {
        delegate.destroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.delegate.onWindowFocusChanged(hasFocus);
    }

    public void setInterval(int interval) {
        this.delegate.setInterval(interval);
    }
}

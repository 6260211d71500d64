/*
 * Translates Event ids into AdListener callbacks: 100 received, 101 failed, 103 exposure, 105
 * clicked, 303 left application, 106 closed. Null events and any other ids are ignored, and each
 * callback is skipped when the listener is null.
 */
package ad.view;

import ad.util.AdErrorCodes;

import app.event.EventHandler;
import app.event.Event;

/**
 * 广告事件监听代理
 */
public class AdListenerProxy implements EventHandler {

    public final AdListener listener;

    public AdListenerProxy(AdListener adListener) {
        this.listener = adListener;
    }

    @Override
    public void handleEvent(Event event) {
        if (event == null) {
            return;
        }
        switch (event.getEventId()) {
            case 100: {
                if (this.listener != null) {
                    this.listener.onADReceive();
                }
                break;
            }
            // 加载失败，首个参数为错误码
            case 101: {
                // A failure whose first argument is not an Integer is dropped rather than
                // reported; otherwise the code is passed through AdErrorCodes.toError.
                Integer code = event.getFirstArg(Integer.class);
                if (code != null && this.listener != null) {
                    this.listener.onNoAD(AdErrorCodes.toError(code));
                }
                break;
            }
            case 103:
                if (this.listener != null) {
                    this.listener.onADExposure();
                }
                break;
            case 105:
                if (this.listener != null) {
                    this.listener.onADClicked();
                }
                break;
            case 303:
                if (this.listener != null) {
                    this.listener.onADLeftApplication();
                }
                break;
            case 106:
                if (this.listener != null) {
                    this.listener.onADClosed();
                }
                break;
        }
    }
}

/*
 * A single-method interface that exposes the RewardStyle of an ad.
 */
package ad.splash;

import reward.RewardStyle;

/**
 * An ad that may open as a reward page; its style tells.
 */
public interface AppChecker {
    RewardStyle getStyle();
}

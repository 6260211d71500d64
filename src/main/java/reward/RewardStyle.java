/*
 * Chooses how RewardVideoAd shows an ad: PAGE starts the reward page activity, and any other
 * value, null included, takes the video path.
 */
package reward;

public enum RewardStyle {
    MEDIA,
    PAGE
}

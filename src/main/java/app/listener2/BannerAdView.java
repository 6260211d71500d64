package app.listener2;

/**
 * Declares no methods; implementing it only adds the type.
 */
public interface BannerAdView {
}

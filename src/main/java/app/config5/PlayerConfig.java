package app.config5;

/**
 * The video player options handed to a native ad.
 */
public class PlayerConfig {
}

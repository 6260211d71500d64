package app.adapter;

/**
 * The native express ad's callback, which com.seltaNor.ads.vivo.NativeExpressAdListener holds and
 * calls only from its native bodies; no Java code calls a member of it.
 */
public interface NetworkInfo2 {
}

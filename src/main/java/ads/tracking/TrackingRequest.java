package ads.tracking;

/** A tracking request of an ad load; filled and sent by native code. */
public class TrackingRequest {
}

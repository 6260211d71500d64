/*
 * Copies the app id, position id, request id and ad type name off an ad, so reports carry these
 * without holding the ad itself. Only posId can change after construction, through setAid.
 */
package reporting;

import ad.model2.AdCallback;

/**
 * The fields of an ad that its reports carry.
 */
public class AdCallbackMapper {
    public final String appId;
    public String posId;
    public final String requestId;
    public final String adType;

    /** Fields set one by one (setAid). */
    public AdCallbackMapper() {
        // All fields start null; appId, requestId and adType stay null since they are final.
        this(null, null, null, null);
    }

    public AdCallbackMapper(String appId, String posId, String requestId, String adType) {
        this.appId = appId;
        this.posId = posId;
        this.requestId = requestId;
        this.adType = adType;
    }

    /** The ad's position id (its aid). */
    public AdCallbackMapper setAid(String aid) {
        this.posId = aid;
        return this;
    }

    /** The report fields of the ad, or null for no ad. */
    public static AdCallbackMapper mapFrom(AdCallback ad) {
        if (ad == null) {
            return null;
        }
        // The ad type is stored by its name(), and a missing type stays null instead of failing.
        return new AdCallbackMapper(ad.getAppId(), ad.getPosId(), ad.requestId,
                ad.getAdType() == null ? null : ad.getAdType().name());
    }
}

package report;

/** The ad fields a report carries, built up by setters; here the ad id. */
public class AdCallbackMapper {
    public String aid;

    public AdCallbackMapper setAid(String aid) {
        this.aid = aid;
        return this;
    }

    /** The same fields in the form the event recorder keeps. */
    public reporting.AdCallbackMapper toReporting() {
        return new reporting.AdCallbackMapper(null, aid, null, null);
    }
}

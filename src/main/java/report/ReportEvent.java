package report;

/** One report with its time, status and ad. */
public class ReportEvent {
    public final int eventId;
    public long time;
    public int status;
    public AdCallbackMapper params;

    public ReportEvent(int eventId) {
        this.eventId = eventId;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setParams(AdCallbackMapper params) {
        this.params = params;
    }
}

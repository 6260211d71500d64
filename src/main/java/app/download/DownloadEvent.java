/*
 * Carries one download event, made of a task ID and an event type plus extra fields. Each of the
 * four constructors fills a different subset of the remaining fields and leaves the rest at Java
 * defaults, which are 0 for numbers and null for strings.
 */
package app.download;

import android.support.util.waeI;

public class DownloadEvent {
    public long taskId;
    public int eventType;
    public int offset;
    public int length;
    public long fileSize;
    public int status;
    public String message;
    public String label;

    static {
        waeI.classes2Init0(982);
    }

    public DownloadEvent(long taskId, int eventType, int offset, int length) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.offset = offset;
        this.length = length;
    }

    /**
     * This constructor has the same first three parameter types as the int-length one. A long
     * fourth argument selects it, sets fileSize and leaves length at 0.
     */
    public DownloadEvent(long taskId, int eventType, int offset, long fileSize) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.offset = offset;
        this.fileSize = fileSize;
    }

    /**
     * Here the third argument becomes status rather than offset, so offset stays 0 and message is
     * the only string set.
     */
    public DownloadEvent(long taskId, int eventType, int status, String message) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.status = status;
        this.message = message;
    }

    /**
     * Only the label is filled, so offset, length, fileSize and status all stay 0.
     */
    public DownloadEvent(long taskId, int eventType, String label) {
        this.taskId = taskId;
        this.eventType = eventType;
        this.label = label;
    }

    /**
     * These four accessors are native and have no Java body.
     */
    public native String OOOooOO();

    public native int o0o0O0();

    public native long oo0o0OO();

    public native int ooO0O0O();
}

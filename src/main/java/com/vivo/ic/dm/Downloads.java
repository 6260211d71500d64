/*
 * Defines the download table's content address, column names and numeric status codes. Its static
 * checks sort a status into success, error, pause or active download, and nothing here holds
 * state.
 */
package com.vivo.ic.dm;

import android.net.Uri;

/** The download table: its columns and status codes. */
public final class Downloads {
    private Downloads() {
    }

    /** Columns and statuses of a download. */
    public static final class Impl {
        public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.ic.dm/downloads");

        public static final String COLUMN_ID = "_id";
        public static final String COLUMN_URI = "uri";
        public static final String COLUMN_TITLE = "title";
        public static final String COLUMN_MIME_TYPE = "mimetype";
        public static final String COLUMN_FILE_NAME_HINT = "hint";
        public static final String COLUMN_VISIBILITY = "visibility";
        public static final String COLUMN_PACKAGE_NAME = "package_name";
        public static final String COLUMN_STATUS = "status";

        public static final int STATUS_PENDING = 190;
        public static final int STATUS_RUNNING = 192;
        public static final int STATUS_PAUSED_BY_APP = 193;
        public static final int STATUS_WAITING_TO_RETRY = 194;
        public static final int STATUS_WAITING_FOR_NETWORK = 195;
        public static final int STATUS_QUEUED_FOR_WIFI = 196;
        public static final int STATUS_SUCCESS = 200;
        public static final int STATUS_FILE_ERROR = 492;
        public static final int STATUS_HTTP_DATA_ERROR = 495;
        public static final int STATUS_CANCELED = 490;
        public static final int STATUS_UNKNOWN_ERROR = 491;

        private Impl() {
        }

        /**
         * Any code from 200 to 299 passes, not just STATUS_SUCCESS.
         */
        public static boolean isStatusSuccess(int status) {
            return status >= 200 && status < 300;
        }

        /**
         * Covers 400 through 599, so STATUS_CANCELED (490) also counts as an error, as does any
         * 5xx code.
         */
        public static boolean isStatusError(int status) {
            return status >= 400 && status < 600;
        }

        /**
         * The range 193..196 is inclusive, so paused by app, waiting to retry, waiting for network
         * and queued for Wi-Fi all count as paused.
         */
        public static boolean isStatusPause(int status) {
            return status >= STATUS_PAUSED_BY_APP && status <= STATUS_QUEUED_FOR_WIFI;
        }

        /**
         * Only pending and running count, so a paused status returns false here even though that
         * download is unfinished.
         */
        public static boolean isDownloading(int status) {
            return status == STATUS_PENDING || status == STATUS_RUNNING;
        }
    }
}

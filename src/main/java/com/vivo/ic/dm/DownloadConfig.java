/*
 * Settings built once by Builder and then only read. DownloadManager.init creates the save folder
 * and hands concurrentNum to GlobalConfigManager as the number of transfers allowed at once. Each
 * download worker reads the progress gap and the report listener. The fields are final, so a built
 * config never changes.
 */
package com.vivo.ic.dm;

/** How the download manager works: where it saves, how many run at once, how often it reports. */
public class DownloadConfig {
    /**
     * Folder every download is saved in; a download's file name hint is a path under it.
     */
    private final String saveDir;
    private final boolean allowDownloadInMobile;
    private final boolean autoStartDownload;
    /**
     * How many downloads may transfer at the same time; extra ones wait for a slot.
     */
    private final int concurrentNum;
    private final boolean detect;
    /**
     * Least time between two progress reports of one download; with 1000, a steady download
     * reports at most about once a second, plus one final report.
     */
    private final int downloadProgressGapMs;
    private final int coreSize;
    /**
     * May be null, in which case downloads run without any reports.
     */
    private final DataReportListener dataReportListener;

    private DownloadConfig(Builder builder) {
        saveDir = builder.saveDir;
        allowDownloadInMobile = builder.allowDownloadInMobile;
        autoStartDownload = builder.autoStartDownload;
        concurrentNum = builder.concurrentNum;
        detect = builder.detect;
        downloadProgressGapMs = builder.downloadProgressGapMs;
        coreSize = builder.coreSize;
        dataReportListener = builder.dataReportListener;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public boolean isAllowDownloadInMobile() {
        return allowDownloadInMobile;
    }

    public boolean isAutoStartDownload() {
        return autoStartDownload;
    }

    public int getConcurrentNum() {
        return concurrentNum;
    }

    public boolean isDetect() {
        return detect;
    }

    public int getDownloadProgressGapMs() {
        return downloadProgressGapMs;
    }

    public int getCoreSize() {
        return coreSize;
    }

    public DataReportListener getDataReportListener() {
        return dataReportListener;
    }

    /** Builds a {@link DownloadConfig}. */
    public static class Builder {
        /**
         * The one value with no default, so it is a constructor argument.
         */
        private final String saveDir;
        private boolean allowDownloadInMobile;
        /**
         * Defaults: downloads start on their own, one at a time, progress at most once per 1000
         * ms, core size 1; mobile downloads and detect are off.
         */
        private boolean autoStartDownload = true;
        private int concurrentNum = 1;
        private boolean detect;
        private int downloadProgressGapMs = 1000;
        private int coreSize = 1;
        private DataReportListener dataReportListener;

        public Builder(String saveDir) {
            this.saveDir = saveDir;
        }

        public Builder setAllowDownloadInMobile(boolean allow) {
            allowDownloadInMobile = allow;
            return this;
        }

        public Builder setAutoStartDownload(boolean autoStart) {
            autoStartDownload = autoStart;
            return this;
        }

        public Builder setConcurrentNum(int num) {
            concurrentNum = num;
            return this;
        }

        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        public Builder setDownloadProgressGapMs(int gapMs) {
            downloadProgressGapMs = gapMs;
            return this;
        }

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            dataReportListener = listener;
            return this;
        }

        /**
         * Copies the current values, so setter calls made afterwards do not touch a config already
         * built.
         */
        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}

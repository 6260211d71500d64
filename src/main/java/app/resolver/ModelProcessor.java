/*
 * BaseResolver calls findModel with key -999 to merge its built and source models, then
 * formatModel to produce the text.
 */
package app.resolver;

import java.util.List;

import app.tracking2.ReportParams;

/**
 * Merges, collects and formats report models.
 */
public interface ModelProcessor {

    ReportParams findModel(ReportParams base, ReportParams extra, String key);

    void collectModels(String source, ReportParams data, List<String> sink);

    String formatModel(ReportParams model, int dispatchKey);
}

package app.resolver;

import app.tracking2.DefaultProcessor;
import app.tracking2.ReportParams;

import report.EventReporter;
import report.ReportBuilder;

/**
 * Template-method resolver.
 *
 * The fixed pipeline is:
 *   buildModel + createSource -> mergeModels -> formatModel, and for key 2
 *   a report of the text when the merged model's flag is "1".
 */
public abstract class BaseResolver implements StringResolver {

    /** Merges and formats the models. */
    public final ModelProcessor processor = new DefaultProcessor();

    /**
     * buildModel always runs before createSource, and both run before the merge, whatever the key.
     */
    @Override
    public String resolve(int key) {
        ReportParams inner = buildModel(key);
        ReportParams outer = createSource();

        ReportParams merged = mergeModels(inner, outer);
        String text = processModel(merged, key);

        // Reports only for key 2 with reportFlag exactly "1"; the reported text may be empty.
        if (key == 2 && merged != null && "1".equals(merged.reportFlag)) {
            ReportBuilder b = new ReportBuilder();
            b.put("msg", text);
            EventReporter.reportExtra(9300004, null, 0, b);
        }
        return text;
    }

    public final String processModel(ReportParams model, int key) {
        return (processor != null && model != null)
                ? processor.formatModel(model, key)
                : "";
    }

    /**
     * With no processor the merge is null, so processModel yields "" and no report is sent.
     */
    public final ReportParams mergeModels(ReportParams inner, ReportParams outer) {
        return (processor != null)
                ? processor.findModel(inner, outer, String.valueOf(-999))
                : null;
    }

    public abstract ReportParams buildModel(int key);
    public abstract ReportParams createSource();
}

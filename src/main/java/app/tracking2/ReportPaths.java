/*
 * One process-wide list of report paths; copy-on-write lets threads add and iterate without locks.
 */
package app.tracking2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The report values collected so far, as "source/name=value" paths. */
public final class ReportPaths {
    public static final List<String> paths = new CopyOnWriteArrayList<String>();
}

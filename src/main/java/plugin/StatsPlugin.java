/*
 * A single release call lets the owner free the plugin's resources.
 */
package plugin;

/** An ad's statistics plugin; released when its video page opens. */
public interface StatsPlugin {
    void release();
}

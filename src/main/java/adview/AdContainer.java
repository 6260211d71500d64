package adview;

/** The reward ad's page container. */
public final class AdContainer {

    /** An ad the page container shows; it declares no calls of its own. */
    public interface ContainerListener {
    }
}

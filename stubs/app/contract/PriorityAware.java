package app.contract;

/**
 * Stand-in for the outside ad SDK's ad that takes a priority.
 */
public interface PriorityAware {

    void setPriority(int priority);
}

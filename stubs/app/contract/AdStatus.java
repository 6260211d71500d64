package app.contract;

import java.util.Map;

/**
 * Stand-in for the outside ad SDK's state of a loaded ad.
 */
public interface AdStatus extends PriorityAware {

    boolean isValid();

    Map<String, Object> getExtras();

    int getCode();
}

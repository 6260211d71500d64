/*
 * Empty abstract base whose only role is to make subclasses implement Marker.
 */
package agent;

public abstract class AgentBase implements Marker {
}

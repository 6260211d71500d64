/*
 * Empty marker interface with no members, implemented by AgentBase.
 */
package agent;

public interface Marker {
}

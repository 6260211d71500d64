/*
 * Pairs a slot id with the AdPlacement it belongs to; both references are final.
 */
package app.config4;

public class AdSlot {
    public final String id;
    public final AdPlacement placement;

    public AdSlot(String id, AdPlacement placement) {
        this.id = id;
        this.placement = placement;
    }
}

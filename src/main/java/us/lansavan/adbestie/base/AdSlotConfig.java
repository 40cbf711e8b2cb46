package us.lansavan.adbestie.base;

/**
 * The set-up of one ad slot: ad network type, slot id and placement id. The edit screen makes
 * one where it starts and keeps no reference.
 */
public class AdSlotConfig {

    final int type;
    final int slot;
    final String placementId;

    public AdSlotConfig(int type, int slot, String placementId) {
        this.type = type;
        this.slot = slot;
        this.placementId = placementId;
    }
}

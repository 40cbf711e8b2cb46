package us.lansavan.adbestie.b;

/**
 * The set-up of one ad slot (the name is the ad module's own): ad network type, slot id and
 * placement id. The edit screen makes one where it starts and keeps no reference.
 */
public class e {

    final int type;
    final int slot;
    final String placementId;

    public e(int type, int slot, String placementId) {
        this.type = type;
        this.slot = slot;
        this.placementId = placementId;
    }
}

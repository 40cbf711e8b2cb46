package us.renbenix.camerasdk.core.util;

import us.renbenix.camerasdk.core.PGCameraCharacteristics;

/**
 * Produces the value of one camera characteristic.
 */
public interface IPGCharacteristicCommand {
    <T> T getValue(PGCameraCharacteristics.Key<T> key);
}

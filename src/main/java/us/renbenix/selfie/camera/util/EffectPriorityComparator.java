/*
 * Orders effects by ascending priority value, so a priority queue built with this comparator hands
 * out the lowest-numbered effect first.
 */
package us.renbenix.selfie.camera.util;

import java.util.Comparator;

import us.renbenix.edit.sdk.core.effect.PGAbsEffect;

class EffectPriorityComparator implements Comparator<PGAbsEffect> {

    @Override
    public int compare(PGAbsEffect lhs, PGAbsEffect rhs) {
        return lhs.getPriority() < rhs.getPriority() ? -1 : lhs.getPriority() > rhs.getPriority() ? 1 : 0;
    }
}

/*
 * Stand-in for the ULSee multi-face tracker (a face engine that can't be had). Its licence check,
 * activate(key), always refuses, as a licence server does; a tracker that is used anyway follows
 * no face.
 */
package com.uls.multifacetrackerlib;

import android.content.Context;
import android.graphics.RectF;

public class UlsMultiTracker {

    public enum UlsTrackerInterfaceType {
        NV21_BYTEARRAY
    }

    private final int maxFaces;

    public UlsMultiTracker(Context context, int maxFaces, UlsTrackerInterfaceType type) {
        this.maxFaces = maxFaces;
    }

    /**
     * The licence check: refused.
     */
    public boolean activate(String key) {
        return false;
    }

    public boolean initialise() {
        return false;
    }

    public void dispose() {
    }

    public boolean addFaces(RectF[] faces, int[] orientations) {
        return false;
    }

    public int findFacesAndAdd(byte[] nv21, int width, int height, int index) {
        return 0;
    }

    /**
     * The number of faces still followed: 0.
     */
    public int update(byte[] nv21, int width, int height) {
        return 0;
    }

    public float[] getShape(int index) {
        return null;
    }

    public int getMaxTrackFaceCount() {
        return maxFaces;
    }

    public void resetTracker(int index) {
    }
}

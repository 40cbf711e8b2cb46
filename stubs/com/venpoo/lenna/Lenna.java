/*
 * Stand-in for the Lenna face detector's native library (a face engine that can't be had). Not the
 * detector: it hands out handles and finds no face in any image.
 */
package com.venpoo.lenna;

import android.graphics.Point;

import java.util.concurrent.atomic.AtomicLong;

public class Lenna {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);

    public static long lennaCreate(String key) {
        return NEXT_HANDLE.getAndIncrement();
    }

    public static void lennaDestroy(long handle) {
    }

    public static long lennaDetectCreate(long lennaHandle) {
        return NEXT_HANDLE.getAndIncrement();
    }

    public static void lennaDetectDestroy(long detectHandle) {
    }

    public static void lennaDetectSetDirection(long detectHandle, int direction) {
    }

    /**
     * A result holding no face.
     */
    public static long lennaDetect(long detectHandle, byte[] nv21, int width, int height) {
        return NEXT_HANDLE.getAndIncrement();
    }

    public static int lennaDetectResultGetFaceCount(long result) {
        return 0;
    }

    /**
     * The four corners of face index; there is none.
     */
    public static Point[] lennaDetectResultGetFaceRect(long result, int index) {
        throw new IndexOutOfBoundsException("no face " + index);
    }

    public static void lennaDetectResultDestroy(long result) {
    }
}

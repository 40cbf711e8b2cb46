/*
 * One queued frame: pixel bytes plus timestamp; null data ends the encoding loop.
 */
package us.renbenix.svideo.encoder;

class Frame {
    float pts;
    byte[] data;
}

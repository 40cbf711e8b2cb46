/*
 * Stand-in for the native engine's mosaic command base: a command run on the mosaic renderer.
 */
package us.renbenix.androidsdk;

abstract class PGMosaicActionBase implements Runnable {
    static final String LOG_TAG = "PGMosaicAction";
}

package us.renbenix.selfie.camera.model;

/**
 * Empty class with no members.
 */
class PGEditCoreAPIImpl$1 {
}

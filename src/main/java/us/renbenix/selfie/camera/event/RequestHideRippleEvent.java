/*
 * Carries no fields; receivers react to the type alone.
 */
package us.renbenix.selfie.camera.event;

public class RequestHideRippleEvent { }

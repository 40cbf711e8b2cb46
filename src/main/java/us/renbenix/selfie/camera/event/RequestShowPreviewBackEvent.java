/*
 * Empty signal class whose meaning lies solely in its type.
 */
package us.renbenix.selfie.camera.event;

public class RequestShowPreviewBackEvent { }

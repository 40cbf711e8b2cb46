package us.renbenix.selfie.camera;

public final class R {}

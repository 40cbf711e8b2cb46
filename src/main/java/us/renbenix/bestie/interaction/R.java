package us.renbenix.bestie.interaction;

public final class R {}

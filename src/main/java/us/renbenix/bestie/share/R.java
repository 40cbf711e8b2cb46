package us.renbenix.bestie.share;

public final class R {
}

package us.renbenix.bestie.gallery;

public final class R {
}

package us.renbenix.bestie.edit;

public final class R {
}

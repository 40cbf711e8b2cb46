package us.renbenix.bestie.bappbase;

public final class R {

    public R() {
    }
}

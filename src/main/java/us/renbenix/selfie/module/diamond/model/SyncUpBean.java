package us.renbenix.selfie.module.diamond.model;

/**
 * The diamond server's answer to /bestie/data/set.
 */
public class SyncUpBean {
    private int status;

    public int getStatus() {
        return status;
    }
}

package us.renbenix.bigdata.fail;

/**
 * Why a log upload failed: the server could not be reached, or it refused the logs.
 */
public enum BDFailTypes {
    NETWORK,
    SERVER
}

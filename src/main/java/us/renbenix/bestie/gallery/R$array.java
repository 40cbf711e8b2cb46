/*
 * Holds one int constant, the identifier of the pgcommon_week array resource.
 */
package us.renbenix.bestie.gallery;

public final class R$array {
    public static final int pgcommon_week = 2131492876;
}

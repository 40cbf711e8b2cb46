package us.renbenix.common.util;

/**
 * Final, so it cannot be subclassed. It declares no members.
 */
public final class CommonUtils {
}

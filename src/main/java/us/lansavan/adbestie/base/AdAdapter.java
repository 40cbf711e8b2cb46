package us.lansavan.adbestie.base;

/**
 * Base of the per-network adapters a loader is given.
 */
public class AdAdapter {
}

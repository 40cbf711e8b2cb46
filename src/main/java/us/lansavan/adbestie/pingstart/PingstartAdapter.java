/*
 * Adds no members to AdAdapter and is passed to PingstartAdLoader's constructor.
 */
package us.lansavan.adbestie.pingstart;

import us.lansavan.adbestie.base.AdAdapter;

public class PingstartAdapter extends AdAdapter {
}

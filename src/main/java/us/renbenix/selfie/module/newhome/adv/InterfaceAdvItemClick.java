package us.renbenix.selfie.module.newhome.adv;

import us.renbenix.advconfigdata.database.AdvRecord;

/**
 * Hears a tap on the home banner's ad.
 */
public interface InterfaceAdvItemClick {
    void OnClick(AdvRecord item);
}

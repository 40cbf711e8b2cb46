/*
 * Decals tool contract: exposes the decals library and applies a decal that a JSON string
 * describes.
 */
package us.renbenix.bestie.edit.presenter;

import us.renbenix.resource.bean.DecalsLibrary;

/**
 * Presenter of the decals tool.
 */
public interface IDecalsPresenter extends IBaseEffectPresenter {
    DecalsLibrary getDecalsLibrary();

    void applyEffect(String jsonString);
}

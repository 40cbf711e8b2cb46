/*
 * Effects menu contract: lists the supported effects, selects one by list position, and steps to
 * the previous or next one.
 */
package us.renbenix.bestie.edit.presenter;

import java.util.List;

import us.renbenix.bestie.edit.model.bean.Effect;

/**
 * Presenter of the effects menu.
 */
public interface IEffectPresenter extends IRenderPresenter {
    List<Effect> getSupportEffects();

    void selectEffect(int position);

    void previous();

    void next();
}

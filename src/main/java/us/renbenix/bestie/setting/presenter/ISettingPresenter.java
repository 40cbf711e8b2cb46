/*
 * Settings presenter contract: lifecycle hooks, plus reading feedback and update status and
 * ignoring a given version.
 */
package us.renbenix.bestie.setting.presenter;

import us.renbenix.bestie.appbase.IPresenter;

public interface ISettingPresenter extends IPresenter{

    void readFeedback();

    void readUpdate();

    void ignoreVersion(int i);

    void create();

    void resume();

    void pause();

    void destroy();
}

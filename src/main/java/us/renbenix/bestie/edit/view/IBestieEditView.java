/*
 * Contract for the host edit screen: switching fragments, giving the edit path, index and source,
 * finishing or skipping save, the cancel dialog, loading state, effect index and preview size
 * scaling.
 */
package us.renbenix.bestie.edit.view;

import android.support.v4.app.Fragment;

import us.renbenix.bestie.appbase.IView;

public interface IBestieEditView extends IView {

    void toFragment(Fragment fragment);

    String getEditPath();

    int getEditIndex();

    int getEditFrom();

    void finishSelf();

    void saveSkip(int fromIndex, String srcPath);

    void hideCancelDialog();

    void showCancelDialog();

    void showLoading();

    void hideLoading();

    int getEffectIndex();

    void adjustPreviewWH(float scale);
}

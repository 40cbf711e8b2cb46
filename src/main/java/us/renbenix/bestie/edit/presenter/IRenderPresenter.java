package us.renbenix.bestie.edit.presenter;

/**
 * Presenter of a render fragment: its title, save button, preview and exit.
 */
public interface IRenderPresenter extends IPreparePresenter {
    int getTitleName();

    int getTitleIcon();

    int getSaveIcon();

    boolean enableSave();

    boolean hasEditRecord();

    void createMenu();

    void showOriginBitmap();

    void showPreviewBitmap();

    void handleBackPressed();

    void save();

    void cancel();
}

/*
 * Shared contract for the rating and ignore prompts. It lets MarketScoreController drive a window
 * dialog or an in-layout view the same way: set the icon and texts, then show with one click
 * listener for both buttons.
 */
package us.renbenix.bestie.appbase.market;

import android.view.View;

public interface IMarketScoreDialog {

    void setScoreIcon(int res);
    
    void setMarketScoreText(CharSequence content, CharSequence left, CharSequence right);
    
    void setContentText(CharSequence content);
    
    void setLeftBtnText(CharSequence left);

    void setRightBtnText(CharSequence right);

    void showDialog(View.OnClickListener clickListener);

    boolean isShowing();

    void hideDialog();
    
}

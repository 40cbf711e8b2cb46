/*
 * Builds the dialog from the dialog_md_common layout and lets callers fill in its title, message
 * and buttons. The setters only change the views, so they can run before or after showDialog.
 * Button clicks go only to the listeners given, and nothing here dismisses the dialog on a click.
 */
package us.renbenix.bestie.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import us.renbenix.bestie.widget.R;

/**
 * A material-style dialog: a title, a message and one or two buttons whose clicks go to the
 * listeners that the caller gives; the caller hides the dialog from them.
 */
public class MDCommonDialog extends Dialog {

    private final TextView mTitle;
    private final TextView mContent;
    private final TextView mLeftBtn;
    private final TextView mRightBtn;

    public MDCommonDialog(Context context) {
        super(context, R.style.transparent_dialog);
        setContentView(R.layout.dialog_md_common);
        // The views can only be found after setContentView has inflated the layout; findViewById
        // before that call would return null.
        mTitle = (TextView) findViewById(R.id.md_dialog_title);
        mContent = (TextView) findViewById(R.id.md_dialog_content);
        mLeftBtn = (TextView) findViewById(R.id.md_dialog_left);
        mRightBtn = (TextView) findViewById(R.id.md_dialog_right);
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        // Shown again here so that a title set after hideTitle reappears.
        mTitle.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        mTitle.setVisibility(View.GONE);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setLeftBtn(String text, View.OnClickListener listener) {
        mLeftBtn.setText(text);
        mLeftBtn.setOnClickListener(listener);
        // Made visible so that a later call undoes setSingleBtn.
        mLeftBtn.setVisibility(View.VISIBLE);
    }

    public void setRightBtn(String text, View.OnClickListener listener) {
        mRightBtn.setText(text);
        // The right button's visibility is never changed here; it keeps whatever the layout gives
        // it.
        mRightBtn.setOnClickListener(listener);
    }

    /**
     * Leaves only the right button.
     */
    public void setSingleBtn() {
        mLeftBtn.setVisibility(View.GONE);
    }

    public void setSingleBtn(String text, View.OnClickListener listener) {
        setSingleBtn();
        setRightBtn(text, listener);
    }

    public void showDialog() {
        show();
    }

    public void hideDialog() {
        dismiss();
    }
}

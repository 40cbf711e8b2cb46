/*
 * Builds a horizontal LinearLayout holding a title and a button label and appends it to the given
 * layout as soon as the object is created. SetStyle colours both texts and gives the button either
 * a scaled image file or a drawable resource. UpdateData fills the texts and keeps the record that
 * the click listener later receives; a tap before UpdateData passes a null record.
 */
package us.renbenix.selfie.module.newhome.adv;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.lansavan.adbestie.bean.BannerStyle;
import us.renbenix.advconfigdata.database.AdvRecord;
import us.renbenix.bestie.utils.BitmapUtil;

/**
 * The home banner of a brand ad, built into the banner slot: the ad's title and its button, whose
 * label the record carries in landingUrl. A tap on the banner goes to the click listener.
 */
public class HomeBrandAdapter {

    private final LinearLayout mBanner;
    private final TextView mTitle;
    private final TextView mButton;
    private InterfaceAdvItemClick mListener;
    private AdvRecord mRecord;

    public HomeBrandAdapter(ViewGroup layout) {
        mBanner = new LinearLayout(layout.getContext());
        mBanner.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; at density 3.0 the banner gets 36 px on each side and the button 36 px
        // left and right and 18 px top and bottom.
        int padding = (int) (12 * layout.getResources().getDisplayMetrics().density);
        mBanner.setPadding(padding, padding, padding, padding);
        mTitle = new TextView(layout.getContext());
        // Width 0 with weight 1 lets the title take all free width in the row, pushing the button
        // to the right end.
        mBanner.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mButton = new TextView(layout.getContext());
        mButton.setPadding(padding, padding / 2, padding, padding / 2);
        mBanner.addView(mButton);
        // The tap is taken on the whole banner, not only on the button; listener and record are
        // read when the tap happens, so setting them later still takes effect.
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.OnClick(mRecord);
                }
            }
        });
        layout.addView(mBanner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void SetStyle(BannerStyle style) {
        mTitle.setTextColor(style.titleColor);
        mButton.setTextColor(style.btnColor);
        // A non-empty btnPath wins over btnDrawableRes; the file is loaded through
        // BitmapUtil.getScaleBitmap with 256 and 128.
        if (!TextUtils.isEmpty(style.btnPath)) {
            mButton.setBackgroundDrawable(new BitmapDrawable(mButton.getResources(),
                    BitmapUtil.getScaleBitmap(style.btnPath, 256, 128)));
        } else {
            mButton.setBackgroundResource(style.btnDrawableRes);
        }
    }

    public void SetOnclickLisetner(InterfaceAdvItemClick listener) {
        mListener = listener;
    }

    public void UpdateData(AdvRecord record) {
        mRecord = record;
        mTitle.setText(record.title);
        mButton.setText(record.landingUrl);
    }
}

/*
 * Shows a half-transparent dialog with three photo quality choices and pre-selects the one
 * matching the stored preference. A new selection writes the matching number back to
 * CameraPreference, logs a statistics event, posts ChangePhotoQualityRequest on the default
 * EventBus and closes the dialog.
 */
package us.renbenix.bestie.setting.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import us.renbenix.bestie.appbase.CameraPreference;
import us.renbenix.bestie.appbase.SelfieStatis;
import us.renbenix.bestie.setting.R;
import us.renbenix.bestie.setting.event.ChangePhotoQualityRequest;

public class PhotoQualityDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    private LinearLayout mQualityContainer;
    private TextView mQualityDescription;
    private RadioGroup mQualityGroup;

    public PhotoQualityDialog(Context context) {
        super(context, R.style.halftrans_dialog);
        init();
    }

    private void init() {
        setContentView(R.layout.view_photo_quelity);
        mQualityContainer = (LinearLayout) findViewById(R.id.quelity_container);
        mQualityDescription = (TextView) findViewById(R.id.quality_description);
        mQualityGroup = (RadioGroup) findViewById(R.id.quality_group);

        // quality values: 0 = super, 1 = high, 2 = clear
        if(CameraPreference.getPhotoQuality(getContext()) == 0){
            mQualityGroup.check(R.id.quality_super_radio);
        }else if(CameraPreference.getPhotoQuality(getContext()) == 2){
            mQualityGroup.check(R.id.quality_clear_radio);
        }else{
            // Any stored value other than 0 or 2 lands here, so an unknown value shows as the high
            // option.
            mQualityGroup.check(R.id.quality_high_radio);
        }

        // The listener is attached only after the initial check(), so opening the dialog does not
        // write the preference, log an event or post a request.
        mQualityGroup.setOnCheckedChangeListener(this);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        Context context = getContext();
        // The id is read back from the group rather than taken from checkedId. If it matches none
        // of the three buttons, no preference is written, but the request is still posted and the
        // dialog still closes.
        int id = group.getCheckedRadioButtonId();
        if (id == R.id.quality_super_radio) {
            CameraPreference.setPhotoQuality(context, 0);
            SelfieStatis.event(context, "Selfie_3_16", "超清");
        } else if (id == R.id.quality_high_radio) {
            CameraPreference.setPhotoQuality(context, 1);
            SelfieStatis.event(context, "Selfie_3_16", "高清");
        } else if (id == R.id.quality_clear_radio) {
            CameraPreference.setPhotoQuality(context, 2);
            SelfieStatis.event(context, "Selfie_3_16", "清晰");
        }
        EventBus.getDefault().post(new ChangePhotoQualityRequest());
        dismiss();
    }

}

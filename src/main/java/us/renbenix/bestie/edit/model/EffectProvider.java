/*
 * Builds the list of editing entries available on this device, dropping each entry whose
 * unsupported-model array names the current Build.MODEL. The list is built on the first call and
 * cached in the instance, so later calls return the same list object even with another context.
 * Each Effect pairs a label, an icon and the RequestFragment value that RequestFragmentEvent turns
 * into a fragment.
 */
package us.renbenix.bestie.edit.model;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import us.renbenix.bestie.appbase.BestieAppPreference;
import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.event.RequestFragmentEvent;
import us.renbenix.bestie.edit.model.bean.Effect;

public class EffectProvider {

    /**
     * Null until the first getSupportEffects call and never reset, so preference changes after
     * that, such as the red-point flag, don't reach the list.
     */
    private List<Effect> mEffectList;

    public List<Effect> getSupportEffects(Context context) {
        if (mEffectList != null) {
            return mEffectList;
        }
        mEffectList = new ArrayList<Effect>();
        // The order of these checks sets the order of the list.
        if (isSupport(context, R.array.edit_unsupport_auto_beauty)) {
            mEffectList.add(new Effect(R.string.edit_effect_auto_beauty, R.drawable.edit_face_auto_beauty_entry_btn, RequestFragmentEvent.RequestFragment.AUTO_BEAUTY));
        }
        // The FILTER entry and the LENSES entry below both test edit_unsupport_effect, so a model
        // listed there loses both.
        if (isSupport(context, R.array.edit_unsupport_effect)) {
            boolean isNewUser = BestieAppPreference.isNewUser(context);
            boolean isShow = BestieAppPreference.isShowEffectEntryRedPoint(context);
            boolean showRedPoint = false;
            // The red point shows only when the user is not new and the red-point flag is set;
            // e.g. isNewUser true hides it whatever the flag says.
            if (!isNewUser && isShow) {
                showRedPoint = true;
            }

            mEffectList.add(new Effect(R.string.edit_effect_filter, R.drawable.edit_effect_entry_btn, showRedPoint, RequestFragmentEvent.RequestFragment.FILTER));
        }

        if (isSupport(context, R.array.edit_unsupport_moasic)) {
            mEffectList.add(new Effect(R.string.edit_effect_moasic, R.drawable.edit_mosaic_entry_btn, RequestFragmentEvent.RequestFragment.MOSAIC));
        }

        if (isSupport(context, R.array.edit_unsupport_skin)) {
            mEffectList.add(new Effect(R.string.edit_effect_skin, R.drawable.edit_skin_entry_btn, RequestFragmentEvent.RequestFragment.SKIN));
        }

        if (isSupport(context, R.array.edit_unsupport_whitening)) {
            mEffectList.add(new Effect(R.string.edit_effect_whitening, R.drawable.edit_whitening_entry_btn, RequestFragmentEvent.RequestFragment.WHITENING));
        }

        if (isSupport(context, R.array.edit_unsupport_face_clean)) {
            mEffectList.add(new Effect(R.string.edit_effect_clean, R.drawable.edit_face_clean_entry_btn, RequestFragmentEvent.RequestFragment.FACE_CLEAN));
        }

        if (isSupport(context, R.array.edit_unsupport_face_thin)) {
            mEffectList.add(new Effect(R.string.edit_effect_thin, R.drawable.edit_face_thin_entry_btn, RequestFragmentEvent.RequestFragment.THIN));
        }

        if (isSupport(context, R.array.edit_unsupport_big_eye)) {
            mEffectList.add(new Effect(R.string.edit_effect_eye, R.drawable.edit_big_eye_entry_btn, RequestFragmentEvent.RequestFragment.BIG_EYE));
        }

        if (isSupport(context, R.array.edit_unsupport_spark_eye)) {
            mEffectList.add(new Effect(R.string.edit_effect_spark_eye, R.drawable.edit_spark_eye_entry_btn, RequestFragmentEvent.RequestFragment.SPARK_EYE));
        }

        if (isSupport(context, R.array.edit_unsupport_effect)) {
            mEffectList.add(new Effect(R.string.edit_effect_lenses, R.drawable.edit_lenses_entry_btn, RequestFragmentEvent.RequestFragment.LENSES));
        }

        if (isSupport(context, R.array.edit_unsupport_black_eye)) {
            mEffectList.add(new Effect(R.string.edit_effect_black_eye, R.drawable.edit_black_eye_entry_btn, RequestFragmentEvent.RequestFragment.BLACK_EYE));
        }

        if (isSupport(context, R.array.edit_unsupport_nose)) {
            mEffectList.add(new Effect(R.string.edit_effect_nose, R.drawable.edit_nose_entry_btn, RequestFragmentEvent.RequestFragment.NOSE));
        }
        return mEffectList;
    }

    /**
     *
     * @param context context
     * @param arrayId 不支持的机型
     * @return true: 表示支持该机型
     */
    private static boolean isSupport(Context context, int arrayId) {
        String[] modelStrings = context.getResources().getStringArray(arrayId);
        // An empty array excludes no model, so every device is supported.
        if (modelStrings == null || modelStrings.length <= 0) {
            return true;
        }

        // The match uses equals, so it is exact and case-sensitive; e.g. an entry that differs
        // from Build.MODEL only in letter case does not exclude the device.
        for (String modelString : modelStrings) {
            if (modelString.equals(Build.MODEL)) {
                return false;
            }
        }

        return true;
    }
}

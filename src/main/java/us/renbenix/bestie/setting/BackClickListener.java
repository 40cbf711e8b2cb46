/*
 * Toolbar back handler for SettingActivity. It restarts the main screen in a fresh task
 * (clear-top, clear-task, new-task) with null params, then finishes the settings activity.
 */
package us.renbenix.bestie.setting;

import android.content.Intent;
import android.view.View;

import us.renbenix.bestie.appbase.ApplicationAdapter;

class BackClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    BackClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View v) {
        ApplicationAdapter.getInstance().startMain(settingActivity
                , Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, null);
        // Finishing here also removes the settings screen if the new task does not already clear
        // it.
        settingActivity.finish();
    }
}

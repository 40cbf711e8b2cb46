/*
 * Alarm task that logs and then calls forceUpdate on the shared AdvConfigManager each time it is
 * run.
 */
package us.renbenix.selfie.module.service;

import us.renbenix.advconfigdata.AdvConfigManager;
import us.renbenix.common.log.AppLog;

public class AdvAlarmTask extends AlarmTask {

    @Override
    public void run() {
        AppLog.log(" advtag forceUpdate ");
        AdvConfigManager.getInstance().forceUpdate();
    }
}

/*
 * Alarm task that starts a SyncModel sync, using the application instance as its context.
 */
package us.renbenix.selfie.module.service;

import us.renbenix.selfie.BestieApplication;
import us.renbenix.selfie.module.diamond.model.SyncModel;

public class DiamondAlarmTask extends AlarmTask {
    @Override
    public void run() {
        new SyncModel(BestieApplication.getAppInstance()).sync();
    }
}

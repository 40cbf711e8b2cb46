/*
 * Base task whose run does nothing, so subclasses override only what they need.
 */
package us.renbenix.selfie.module.service;

public class AlarmTask implements IAlarmTask {

    @Override
    public void run() {

    }
}

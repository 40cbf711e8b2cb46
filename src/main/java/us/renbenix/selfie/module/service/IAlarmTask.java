/*
 * Unit of work run by AlarmService and SingleService through their task managers.
 */
package us.renbenix.selfie.module.service;

public interface IAlarmTask {

    public void run();
}

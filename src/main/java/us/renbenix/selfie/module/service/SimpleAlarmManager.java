/*
 * Eagerly created singleton holding the tasks AlarmService runs on each alarm. Tasks stay
 * registered until removed, so they repeat at every alarm.
 */
package us.renbenix.selfie.module.service;

import java.util.List;
import java.util.Vector;

public class SimpleAlarmManager {
    private static SimpleAlarmManager mInstance = new SimpleAlarmManager();
    private List<IAlarmTask> mTasks;

    private SimpleAlarmManager() {
        mTasks = new Vector<IAlarmTask>();
    }

    public static SimpleAlarmManager getInstance() {
        return mInstance;
    }

    public void addTask(IAlarmTask alarmTask) {
        mTasks.add(alarmTask);
    }

    public void removeTask(IAlarmTask alarmTask) {
        mTasks.remove(alarmTask);
    }

    /**
     * Returns the live Vector, not a copy.
     */
    public List<IAlarmTask> getTasks() {
        return mTasks;
    }
}

/*
 * Lazily created singleton queue of one-shot tasks for SingleService, which runs them and then
 * clears the list. Every method locks the manager, the same lock SingleService holds while running
 * the queue.
 */
package us.renbenix.selfie.module.service;

import java.util.List;
import java.util.Vector;

public class SimpleSingleManager {
    private static SimpleSingleManager mInstance = null;
    private List<IAlarmTask> mTasks;

    private SimpleSingleManager() {
        mTasks = new Vector<IAlarmTask>();
    }

    public synchronized static SimpleSingleManager getInstance() {
        if (mInstance == null) {
            mInstance = new SimpleSingleManager();
        }
        return mInstance;
    }

    public synchronized void addTask(IAlarmTask alarmTask) {
        mTasks.add(alarmTask);
    }

    public synchronized void removeTask(IAlarmTask alarmTask) {
        mTasks.remove(alarmTask);
    }

    /**
     * Returns the live list, so anyone iterating it should hold the manager's lock.
     */
    public synchronized List<IAlarmTask> getTasks() {
        return mTasks;
    }

    public synchronized void clearTask() {
        mTasks.clear();
    }
}

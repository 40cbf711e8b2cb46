/*
 * Runs queued commands one after another on whichever thread calls run. addCmd enqueues a command
 * and wakes the loop, which waits on mLock while the queue is empty. destroy sets the stop flag
 * and wakes the loop, which drains the queue once more before returning.
 */
package us.renbenix.bestie.edit.model.sync;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class CmdHandler implements Runnable {

    volatile boolean mIsStop;
    Object mLock = new Object();
    Queue<ICmd> mCmdQueue = new LinkedBlockingQueue<ICmd>();

    public boolean addCmd(ICmd cmd) {
        boolean ret = mCmdQueue.add(cmd);
        synchronized (mLock) {
            mLock.notify();
        }
        return ret;
    }

    public void destroy() {
        mIsStop = true;
        synchronized (mLock) {
            mLock.notify();
        }
    }

    @Override
    public void run() {

        while (!mIsStop) {
            synchronized (mLock) {
                // No wakeup is lost: the queue is tested under mLock, and addCmd can only notify
                // once this thread is waiting or has released the lock.
                while (mCmdQueue.isEmpty() && !mIsStop) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            executeCmd();
        }
        // 退出前检查一下队列
        executeCmd();
    }

    private void executeCmd() {
        while (!mCmdQueue.isEmpty()) {
            ICmd cmd = mCmdQueue.poll();
            if (cmd != null) {
                try {
                    cmd.onStart();
                    boolean success = cmd.onExecute();
                    cmd.onComplete(success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Worker loop that blocks on the manager's queue and runs tasks in order until running is cleared;
 * an interrupt only restarts the wait.
 */
package us.renbenix.facedetector.refactor;

class TaskThread extends Thread {
    final FaceDetectManager manager;

    TaskThread(FaceDetectManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        while (manager.running.get()) {
            Task t = null;
            try {
                t = manager.taskQueue.take();
            } catch (InterruptedException e) {
                e.printStackTrace();
                continue;
            }

            t.run();
        }
    }
}

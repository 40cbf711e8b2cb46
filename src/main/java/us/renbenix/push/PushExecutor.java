/*
 * Runs push messages one at a time, in submission order, on a single background thread, and
 * reports each result to the shared listener.
 */
package us.renbenix.push;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PushExecutor {

    private ExecutorService executor = null;

    PushResultListener listener = null;

    PushExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    public void setListener(PushResultListener listener) {
        this.listener = listener;
    }

    /**
     * A null message is dropped without queuing a task.
     */
    void submit(PushMessage message) {
        if (message != null) {
            executor.execute(new PushEventTask(this, message));
        }
    }

}

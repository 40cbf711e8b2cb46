/*
 * Unit of work that the worker thread takes from the queue and runs.
 */
package us.renbenix.facedetector.refactor;

public interface Task {
    void run();
}

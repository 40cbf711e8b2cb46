/*
 * Holds pending log entries in one static queue capped at 300; enqueue drops the entry when
 * disabled or when the queue is full.
 */
package us.renbenix.common.log;

import java.util.concurrent.LinkedBlockingQueue;

final class LogQueue {

	private static LinkedBlockingQueue<LogEntry> pending = new LinkedBlockingQueue<LogEntry>(
			300);

	private static boolean enabled = false;
	
	final static void enqueue(LogEntry entry) {
		if (enabled) {
			pending.offer(entry);
		}
	}

}

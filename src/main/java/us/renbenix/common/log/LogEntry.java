/*
 * Records one log event: the time at construction, a source, a tag and either a text message or a
 * throwable. toString renders it as [tag][source] followed by the message or the throwable's stack
 * trace text.
 */
package us.renbenix.common.log;

import android.util.Log;

final class LogEntry {
	private long timeMillis = 0;

	private String source = null;
	
	private String tag = null;

	private Object content = null;
	
	LogEntry(String source, String tag, String content) {
		timeMillis = System.currentTimeMillis();
		this.tag = tag;
		this.source = source;
		this.content = content;
	}
	
	LogEntry(String source, String tag, Throwable e) {
		timeMillis = System.currentTimeMillis();
		this.tag = tag;
		this.source = source;
		this.content = e;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(32);
		sb.append("[");
		sb.append(tag);
		sb.append("][");
		sb.append(source);
		sb.append(']');
		// Any other content, including a null message, appends nothing after the prefix.
		if (content instanceof String) {
			sb.append(content.toString());
		} else if (content instanceof Throwable) {
			sb.append(Log.getStackTraceString((Throwable) content));
		}
		return sb.toString();
	}
	
}

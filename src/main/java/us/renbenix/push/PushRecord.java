/*
 * Mutable record for one push message: its id, JSON, backing file, status and retry count.
 */
package us.renbenix.push;

import java.io.File;

class PushRecord {

	File file = null;
	int retries = 0;

	int status = 0;
	String json = null;

	String id = null;
	PushMessage message = null;

	PushRecord(String id, String json) {
		this.id = id;
		this.json = json;
	}

}

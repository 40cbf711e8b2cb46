/*
 * Listener bound to one PushRecord. It stores each status; for SUCCESS (1) and any code of 2 or
 * more, it also copies the thread's current JSON, and only codes of 2 or more add a retry. Every
 * result, UNDO included, is then saved through the thread.
 */
package us.renbenix.push;

import us.renbenix.common.log.AppLog;

class PushRecordUpdater implements PushResultListener {
	final PushRecord record;
	final PushThread pushThread;

	PushRecordUpdater(PushThread pushThread, PushRecord record) {
		this.pushThread = pushThread;
		this.record = record;
	}

	@Override
	public void onResult(int _status) {
		AppLog.log("newPush", " push result " + _status);

		record.status = _status;

		if (record.status == 1) {
			record.json = pushThread.currentJson;
		} else if (record.status >= 2) {
			record.json = pushThread.currentJson;
			record.retries++;
		}

		pushThread.saveRecord(record);
	}

}

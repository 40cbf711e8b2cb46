package us.renbenix.push;

import java.io.File;
import java.io.FileFilter;

/**
 * Keeps directories and files to be purged; recent dated push files are filtered out.
 */
class ExpiredFileFilter implements FileFilter {

	final PushThread thread;

	ExpiredFileFilter(PushThread thread) {
		this.thread = thread;
	}

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		String filename = f.getName();
		// only files named like "xxyyyyMMdd_....json" that are not older than the cutoff are rejected
		if (filename.indexOf('_') == 10 && filename.endsWith(".json") && filename.length() > 15) {
			String datestr = filename.substring(2, 10);
			// Comparing strings is sound only because both sides are fixed-width yyyyMMdd.
			if (thread.expireDate.compareTo(datestr) <= 0) {
				return false;
			}
		}
		return true;
	}

}

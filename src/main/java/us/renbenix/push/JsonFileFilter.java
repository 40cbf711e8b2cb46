/*
 * Accepts only names ending in ".json", with a case-sensitive match; PushPgService uses it to find
 * pending messages on disk.
 */
package us.renbenix.push;

import java.io.File;
import java.io.FilenameFilter;

class JsonFileFilter implements FilenameFilter {

	final PushPgService service;

	JsonFileFilter(PushPgService service) {
		this.service = service;
	}

	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".json");
	}

}

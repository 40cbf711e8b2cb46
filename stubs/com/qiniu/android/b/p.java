/*
 * Stand-in for the Qiniu upload SDK (not served by any registry), under the name the code calls:
 * p is told when an upload has finished (UpCompletionHandler).
 */
package com.qiniu.android.b;

import com.qiniu.android.http.r;

import org.json.JSONObject;

public interface p {

    /** Runs on the main thread; response is the upload host's JSON reply, null on failure. */
    void complete(String key, r respInfo, JSONObject response);
}

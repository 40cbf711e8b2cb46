/*
 * Stand-in for the Qiniu upload SDK (not served by any registry), under the name the code calls:
 * v holds the options of an upload (UploadOptions). Only the extra form fields (keys starting
 * "x:") are used; the code passes no mime type, progress handler or cancellation signal.
 */
package com.qiniu.android.b;

import java.util.Map;

public final class v {

    final Map<String, String> params;

    public v(Map<String, String> params, String mimeType, boolean checkCrc, Object progressHandler,
            Object cancellationSignal) {
        this.params = params;
    }
}

/*
 * Stand-in for the Qiniu upload SDK (not served by any registry), under the name the code calls:
 * r is the outcome of an upload (ResponseInfo).
 */
package com.qiniu.android.http;

public final class r {

    /** The upload host's HTTP status, -1 when it could not be reached. */
    public final int statusCode;
    /** Why the upload failed, null when it succeeded. */
    public final String error;

    public r(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }
}

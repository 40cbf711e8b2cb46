/*
 * Holds a download failure's status code, HTTP response code and message, and prints all three on
 * one bracketed line. The status code stays 0 unless the constructor sets it.
 */
package us.renbenix.network.download;

public class DownloadError {
    public int statusCode = 0;
    public int responseCode;
    public String errorMessage; 

    public DownloadError() {}

    public DownloadError(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[statusCode=").append(statusCode);
        sb.append(", responseCode=").append(responseCode);
        sb.append(", errMsg=").append(errorMessage).append("]");
        return sb.toString();
    }
}

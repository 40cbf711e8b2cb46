/*
 * Mutable pair of byte counts, downloaded and total; DownloadTask fills its single instance before
 * each listener call.
 */
package us.renbenix.network.download;

public class Progress {
    public long downloaded;
    public long total;

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[progress=").append(downloaded);
        sb.append(", total=").append(total);
        return sb.toString();
    }
}

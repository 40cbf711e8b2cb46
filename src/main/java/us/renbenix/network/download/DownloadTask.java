/*
 * Downloads one URL into a file over HttpURLConnection and reports through a TaskListener. run
 * opens a GET connection and follows at most one temporary redirect. It then checks for 200 or
 * 206, writes the body at the current offset through FileWriter, and reports size, progress,
 * pause, failure or finish. Up to three attempts are made before 408 is reported. start holds the
 * next byte to write and end the expected total, and both carry over between attempts. pause()
 * sets a flag that the connection step, the read loop and the error handling all check, and file
 * errors come back through TaskErrorListener.
 */
package us.renbenix.network.download;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.conn.ConnectTimeoutException;

import us.renbenix.common.log.AppLog;
import us.renbenix.common.network.HttpRequest;
import us.renbenix.network.download.base.RequestConstant.HttpMode;
import us.renbenix.network.download.base.RequestConstant.HttpType;

/**
 * None of the three flags is ever cleared once set, so each instance serves a single request.
 */
class DownloadTask implements Runnable {
    /**
     * statusCode fail stage
     */
    public static final int DOWN_RESPONSE = 12;

    /**
     * error state
     */
    static final int ERROR_FILE_FAIL = 21;

    /**
     * connect tag
     */
    private AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * pause tag
     */
    private AtomicBoolean pauseRequested = new AtomicBoolean(false);

    /**
     * finish tag
     */
    private AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * connecting timeout
     */
    public static int timeout = 30000;

    /**
     * server url
     */
    private URL url;

    /**
     * current download request
     */
    TaskRequest request;

    /**
     * download progress listener
     */
    TaskListener listener;

    /**
     * download progress
     */
    private Progress progress;

    /**
     * data download file
     */
    private FileWriter writer;

    /**
     * data download server
     */
    private HttpURLConnection connection;

    /**
     * https support
     */
    private SSLSocketFactory sslSocketFactory;

    /**
     * request start position
     */
    private long start;

    /**
     * request end position
     */
    private long end;

    /**
     * http response code
     */
    int responseCode;

    public DownloadTask(TaskRequest request, TaskListener listener) {
        start = request.getStart();
        end = request.getEnd();
        this.request = request;
        this.listener = listener;

        // If the URL is malformed the error is only printed and url stays null, so each attempt
        // then fails when opening the connection.
        try {
            this.url = new URL(request.getUrl());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        progress = new Progress();
        // Building the writer already creates the target file and its parent directories; its
        // errors reach TaskErrorListener, which reports ERROR_FILE_FAIL and disconnects.
        ErrorListener handler = new TaskErrorListener(this);
        writer = new FileWriter(request.getFile(), handler);
    }

    @Override
    public void run() {
        startDownload();
    }

    /**
     * download file only support get method
     */
    public void startDownload() {
        // A POST request returns at once without any listener call.
        if (request.getHttpMode() != HttpMode.POST) {
            downloadWithRetry();
        }
    }

    /**
     * configure http(s) connection parameters
     */
    private void configureConnection(HttpURLConnection connection, URL url) throws IOException {
        // setFollowRedirects is static, so it changes the default for every HttpURLConnection in
        // the process.
        HttpURLConnection.setFollowRedirects(true);
        if (request.getHttpType() == HttpType.HTTPS) {
            SSLSocketFactory socketFactory = getSslSocketFactory();
            // If no factory could be obtained, the connection keeps its default one.
            if (socketFactory != null) {
                ((HttpsURLConnection) connection).setSSLSocketFactory(socketFactory);
            }
        }

        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Referer", url.toString());
        // Identity encoding keeps the body uncompressed, so bytes read match file offsets and the
        // content length.
        connection.setRequestProperty("Accept-Encoding", "identity");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setDoInput(true);

        // Only a positive start sends a Range header: start 1000 and end 5000 give
        // "bytes=1000-5000", while a fresh download asks for the whole body.
        if (start > 0) {
            connection.setRequestProperty("Range", ("bytes=" + start + "-" + end));
        }

        connection.connect();
    }

    /**
     * get ssl socket factory (supply https domain)
     */
    private SSLSocketFactory getSslSocketFactory() {
        // Fetched once per task and cached; if fetching fails it stays null and is tried again on
        // the next HTTPS connection.
        if (sslSocketFactory == null) {
            try {
                sslSocketFactory = HttpRequest.getSslSocketFactory();
            } catch (HttpRequest.HttpRequestException e1) {
                e1.printStackTrace();
            }
        }

        return sslSocketFactory;
    }

    /**
     * follow a 302 redirect by opening a new connection to the given location
     */
    private void handleRedirect() {
        try {
            // Only a 302 that carries a location header is followed, and only once: the new
            // connection is not checked for a further redirect.
            if (connection.getResponseCode() == java.net.HttpURLConnection.HTTP_MOVED_TEMP
                    && connection.getHeaderField("location") != null) {
                String rediect = connection.getHeaderField("location");
                handleError(true, new RuntimeException("redirect url to " + rediect),
                        "dealRedirect");
                connection.disconnect();
                URL url2 = new URL(rediect);
                // The field is replaced, so later reads and disconnect() use the redirected
                // connection, while the url field keeps the first address for retries.
                connection = (HttpURLConnection) url2.openConnection();
                configureConnection(connection, url2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleError(true, e, "dealRedirect");
        }
    }

    /**
     * open io stream, url readable 1. return null, cannot read data, stop download;
     * @throws IOException
     */
    private BufferedInputStream openStream() throws IOException {
        try {
            connection = (HttpURLConnection) url.openConnection();
            configureConnection(connection, url);
            handleRedirect();
            // The code of the final connection, after any redirect, is stored in the field that
            // TaskErrorListener and the retry loop report.
            responseCode = connection.getResponseCode();

            // A paused task passes whatever the code. Otherwise a code other than 200 or 206 is
            // reported through onFailed, and null ends the attempt without a retry.
            if (!checkResponseCode(responseCode)) {
                return null;
            }

            // A 200 reply to a Range request carries the full body, so the file restarts at 0.
            if (start > 0 && responseCode == 200) {
                start = 0;
                writer.reset();
            }

            // getContentLength gives -1 when the server sends no length; then end keeps its value
            // and onFileSize is not called.
            int length = connection.getContentLength();
            // Size is reported only for a download from 0. For example, length 5000 with end 0
            // sets end to 5000 and reports 0 of 5000. On a 206 resume the length covers only the
            // rest, so end is left alone.
            if (start == 0 && length > 0 && end != length) {
                end = length;

                progress.downloaded = start;
                progress.total = end;
                listener.onFileSize(progress, responseCode, request);
            }

            // From here on doPause no longer reports the pause itself.
            markConnected();
            log("[contentLength=" + length + "]");
            return new BufferedInputStream(connection.getInputStream());
        } catch (Exception e) {
            handleError(true, e, "getInputStream");
            throw e;
        }
    }

    /**
     * download action, with 3 times retry<br>
     * retry request may be for the follow cause: <br>
     * 1. host cannot be resolved<br>
     * 2. SocketTimeoutException<br>
     */
    private void downloadWithRetry() {
        // Counts failed attempts. A normal return from downloadOnce ends the loop, even when the
        // task was paused or its code was rejected.
        int counter = 0;

        while (true) {
            // After three failures, e.g. three timeouts in a row, 408 is reported with
            // DOWN_RESPONSE unless the task was paused meanwhile.
            if (counter >= 3) {
                responseCode = 408;

                // all retries failed, report as request timeout
                try {
                    if (!isPaused()) {
                        listener.onFailed(responseCode, DownloadTask.DOWN_RESPONSE, request);
                    }
                } catch (Exception e) {
                    AppLog.e(e.toString());
                }
                break;
            }

            try {
                downloadOnce();
                break;
            } catch (UnknownHostException e) {
                handleError(true, e, "executeHttpGet");
            } catch (ConnectException e) {
                handleError(true, e, "executeHttpGet");
            } catch (SocketTimeoutException e) {
                handleError(true, e, "executeHttpGet");
            } catch (ConnectTimeoutException e) {
                handleError(true, e, "executeHttpGet");
            } catch (Exception e) {
                handleError(true, e, "executeHttpGet");

                start = 0; // header download for last request error, retry download
                // this request, clear and reset offset
                writer.reset();
            }

            counter++;
        }

        // Runs after every outcome; finishDownload may have closed the file already, and close()
        // then does nothing because raf is null.
        writer.close();
    }

    /**
     * one download action <br>
     * download url content to file <br>
     * once retry, will skip the download has finish content<br>
     * @throws IOException
     */
    private void downloadOnce() throws IOException {
        String key = request.getUrl();
        InputStream is = null;

        try {
            log("[downloadStart] " + key);

            // An inconsistent range is dropped so the whole file is fetched. For example, start
            // 5000 with end 5000, or 0 with 0 on a new request, both become 0 and 0.
            if (start >= end) {
                start = 0;
                end = 0;
            }

            // After that reset the first test holds unless the task is paused, so a paused task
            // returns without opening a connection.
            if ((start == 0 || start < end) && !isPaused()) {
                is = openStream();
                if (is == null) {
                    return;
                }

                // Writing resumes at start; after a 200 reply to a Range request, openStream has
                // already set start to 0.
                writer.seek(start);

                byte[] buff = new byte[1024 * 16];
                int len = 0;

                // On pause, writeChunk disconnects; any exception that then ends this loop is
                // ignored below because the task is paused.
                while ((len = is.read(buff, 0, buff.length)) != -1) {
                    responseCode = connection.getResponseCode();
                    writeChunk(responseCode, buff, len);
                }

                // Reached when the stream ends; finishDownload reports with the last response code
                // read.
                finishDownload(responseCode);
                log("[downloadEnd] " + key);
            } else if (!isPaused()) {
                throw new RuntimeException("wrong progress " + start + ", " + end);
            }

            log(" downloading ResponseCode: " + responseCode);
        } catch (Exception e) {
            // While paused, exceptions are swallowed, so a pause is neither retried nor reported
            // as a failure.
            if (!isPaused()) {
                throw e;
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Runs on every path, including the early return when openStream gives null.
            disconnect();
        }
    }

    private boolean checkResponseCode(int code) {
        if (isPaused() || isSuccessCode(code)) {
            return true;
        }

        listener.onFailed(code, DOWN_RESPONSE, request);
        return false;
    }

    /**
     * write Chunk data<br>
     */
    private void writeChunk(int code, byte[] buff, int len) {
        if (!isPaused()) {
            if (isSuccessCode(code)) {
                // start advances by each chunk, e.g. three full 16384-byte chunks from 0 leave it
                // at 49152, the offset a retry resumes from.
                start += len;
                writer.write(buff, len);

                // Without a known size, every chunk reports a fixed 50 of 100.
                if (end <= 0) {
                    progress.downloaded = 50;
                    progress.total = 100;
                } else {
                    progress.downloaded = start;
                    progress.total = end;
                }

                listener.onProgress(progress, code, request);
            } else {
                // does not support
                listener.onFailed(code, DOWN_RESPONSE, request);
            }
        } else {
            // on pause
            progress.downloaded = start;
            progress.total = end;
            // The pause is reported with response code 0, and the connection is dropped.
            listener.onPause(progress, 0, request);

            disconnect();
            log("onPause[offset=" + len + ", progress=" + start + ", total=" + end + ",isPause="
                    + isPaused() + "], url=" + request.getUrl());
        }
    }

    /**
     * finish download url<br>
     * @param code
     */
    private void finishDownload(int code) {
        // Setting finished first makes any later pause() return false.
        markFinished();
        listener.onFinish(progress, code, request);

        writer.close();
    }

    private boolean isPaused() {
        return pauseRequested.get();
    }

    /**
     * Returns true when the pause flag was set, that is, the task had not finished; it does not
     * wait for the download to stop.
     */
    public boolean pause() {
        log(" =========pauseTask.url[" + request.getUrl() + "]");

        if (!finished.get()) {
            doPause();
            return true;
        }

        return false;
    }

    private void doPause() {
        markPaused();
        // Before the connection is up nothing else would report the pause, so it is sent here;
        // once connected, writeChunk sends it at the next chunk.
        if (!isConnected()) {
            progress.downloaded = start;
            progress.total = end;

            listener.onPause(progress, 0, request);
            disconnect();
        }
    }

    private void markPaused() {
        pauseRequested.set(true);
    }

    private void markConnected() {
        connected.set(true);
    }

    private boolean isConnected() {
        return connected.get();
    }

    /**
     * Package-private so TaskErrorListener can drop the connection on file errors; nulling the
     * field makes a second call do nothing.
     */
    final void disconnect() {
        try {
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 200 (OK) or 206 (Partial Content)
     */
    private boolean isSuccessCode(int code) {
        return code == 200 || code == 206;
    }

    private void markFinished() {
        finished.set(true);
    }

    // error hook, does nothing
    public static void handleError(boolean error, Exception e, String stage) {
    }

    public TaskRequest getRequest() {
        return request;
    }

    private void log(String string) {
        AppLog.i(string);
    }
}

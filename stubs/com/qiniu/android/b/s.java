/*
 * Stand-in for the Qiniu upload SDK (not served by any registry), under the names the code calls:
 * s is the UploadManager, a(file, key, token, handler, options) its put. It sends the file as a
 * multipart form (token, key, the options' extra fields, file) to the upload host on a background
 * thread and hands the host's reply to the handler on the main thread.
 */
package com.qiniu.android.b;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.r;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.UUID;

/**
 * Sends the token, the key when given, each extra option field and the file as one multipart form
 * from a new thread, then posts the outcome to the main thread: parsed JSON only for status 200,
 * else the reply text, or -1 and the exception text if anything throws.
 */
public final class s {

    static final String UPLOAD_HOST = "https://upload.example/";

    public void a(final File file, final String key, final String token, final p handler, final v options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                r info;
                JSONObject reply = null;
                try {
                    String boundary = UUID.randomUUID().toString();
                    HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_HOST).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = connection.getOutputStream();
                    field(out, boundary, "token", null, token.getBytes(StandardCharsets.UTF_8));
                    if (key != null) {
                        field(out, boundary, "key", null, key.getBytes(StandardCharsets.UTF_8));
                    }
                    if (options != null && options.params != null) {
                        for (Map.Entry<String, String> entry : options.params.entrySet()) {
                            field(out, boundary, entry.getKey(), null, entry.getValue().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    // Reads the whole file into memory for one request; the Qiniu SDK sends large
                    // files in resumable chunks.
                    field(out, boundary, "file", file.getName(), Files.readAllBytes(file.toPath()));
                    out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                    out.close();
                    int code = connection.getResponseCode();
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int len;
                    while (in != null && (len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    if (code == 200) {
                        reply = new JSONObject(text);
                        info = new r(code, null);
                    } else {
                        info = new r(code, text);
                    }
                } catch (Exception e) {
                    info = new r(-1, String.valueOf(e));
                }
                final r result = info;
                final JSONObject response = reply;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, response);
                    }
                });
            }
        }).start();
    }

    private static void field(OutputStream out, String boundary, String name, String fileName, byte[] value)
            throws java.io.IOException {
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + name + "\""
                + (fileName == null ? "" : "; filename=\"" + fileName + "\"") + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(value);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }
}

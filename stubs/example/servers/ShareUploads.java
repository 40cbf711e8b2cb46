/*
 * Stand-in for the video share server (store.photoapp.example), part of LocalServers.
 * POST /sticker/UploadAuth (appName) answers a token for the upload host (upload.example): the
 * URL-safe Base64 of {"scope": appName, "deadline": seconds}, good for an hour, which Uploads
 * checks. POST /sticker/GetShareUrl (appName) answers where an uploaded file is found: the upload
 * host and the appName folder, to which the app adds the file's ETag.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class ShareUploads implements LocalServers.Endpoint {

    static final String UPLOAD_HOST = "https://upload.example";

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        String appName = LocalServers.params(exchange).get("appName");
        try {
            JSONObject data;
            if (appName == null || appName.isEmpty()) {
                LocalServers.reply(exchange, 200, "{\"status\":400,\"message\":\"no appName\"}");
                return;
            } else if ("/sticker/UploadAuth".equals(path)) {
                String policy = new JSONObject().put("scope", appName)
                        .put("deadline", System.currentTimeMillis() / 1000 + 3600).toString();
                data = new JSONObject().put("url", UPLOAD_HOST).put("token",
                        Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8)));
            } else if ("/sticker/GetShareUrl".equals(path)) {
                data = new JSONObject().put("shareUrl", UPLOAD_HOST + "/").put("host", appName + "/");
            } else {
                LocalServers.reply(exchange, 404, "not found: " + path);
                return;
            }
            LocalServers.reply(exchange, 200, new JSONObject().put("status", 200).put("data", data).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}

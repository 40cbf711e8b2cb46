/*
 * Stand-in for the update server (update.example), part of LocalServers: POST /selfie/update/
 * answers from the file latest.json in the host's folder (the newest version: versionCode,
 * versionName, title, description, packageUrl) and the versioncode the app sends: origin is true
 * when the app already has that version or a newer one. Without the file the status is 404.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class UpdateInfo implements LocalServers.Endpoint {

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        if (!"/selfie/update/".equals(path)) {
            LocalServers.reply(exchange, 404, "not found: " + path);
            return;
        }
        Map<String, String> params = LocalServers.params(exchange);
        File latest = new File(folder, "latest.json");
        try {
            JSONObject answer = new JSONObject();
            if (!latest.isFile()) {
                answer.put("status", 404).put("message", "no update info");
            } else {
                JSONObject data = new JSONObject(new String(Files.readAllBytes(latest.toPath()), StandardCharsets.UTF_8));
                int newest = Integer.parseInt(data.getString("versionCode"));
                String sent = params.get("versioncode");
                data.put("origin", sent != null && newest <= Integer.parseInt(sent));
                answer.put("status", 200).put("message", "ok").put("data", data);
            }
            LocalServers.reply(exchange, 200, answer.toString());
        } catch (JSONException | NumberFormatException e) {
            throw new IOException(e);
        }
    }
}

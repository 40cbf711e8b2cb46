/*
 * Stand-in for the diamond sync server (member.example), part of LocalServers: POST
 * /bestie/data/set keeps the content a device posts, in <deviceId>.txt in the host's folder, and
 * POST /bestie/data/get hands that device's content back ("" before it has posted any).
 */
package example.servers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class DiamondSync implements LocalServers.Endpoint {

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        Map<String, String> params = LocalServers.params(exchange);
        String device = params.get("deviceId");
        if (!"POST".equals(exchange.getRequestMethod()) || device == null || device.isEmpty()
                || device.contains("/") || device.contains("\\")) {
            LocalServers.reply(exchange, 400, "{\"status\":400}");
            return;
        }
        File data = new File(folder, device + ".txt");
        synchronized (this) {
            if ("/bestie/data/set".equals(path) && params.containsKey("content")) {
                Files.write(data.toPath(), params.get("content").getBytes(StandardCharsets.UTF_8));
                LocalServers.reply(exchange, 200, "{\"status\":200}");
            } else if ("/bestie/data/get".equals(path)) {
                String content = data.isFile() ? new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8) : "";
                Map<String, Object> answer = new HashMap<String, Object>();
                answer.put("status", 200);
                answer.put("data", Collections.singletonMap("content", content));
                LocalServers.reply(exchange, 200, new Gson().toJson(answer));
            } else {
                LocalServers.reply(exchange, 404, "{\"status\":404}");
            }
        }
    }
}

/*
 * Stand-in for a third-party ad API (thirdads.example) that the ads config's callApi items call,
 * part of LocalServers: GET <path> answers {"ad": <the host's file <path>.json>, "request": <the
 * parameters sent>}, or {} (no ad) when there is no such file.
 */
package example.servers;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class ThirdPartyAds implements LocalServers.Endpoint {

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        File ad = new File(folder, path + ".json");
        if (!ad.isFile()) {
            LocalServers.reply(exchange, 200, "{}");
            return;
        }
        String content = new String(Files.readAllBytes(ad.toPath()), StandardCharsets.UTF_8);
        String request = new Gson().toJson(LocalServers.params(exchange));
        LocalServers.reply(exchange, 200, "{\"ad\":" + content + ",\"request\":" + request + "}");
    }
}

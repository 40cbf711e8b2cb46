/*
 * Stand-in for the log server (bigdata.example), part of LocalServers: POST /log/upload takes one
 * gzip-compressed log file and stores it, unpacked, as uploads/<n>.log in the host's folder.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.GZIPInputStream;

final class LogUploads implements LocalServers.Endpoint {

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod()) || !"/log/upload".equals(path)) {
            LocalServers.reply(exchange, 404, "not found: " + path);
            return;
        }
        File uploads = new File(folder, "uploads");
        uploads.mkdirs();
        synchronized (this) {
            File file = new File(uploads, uploads.list().length + ".log");
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(LocalServers.body(exchange)))) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            LocalServers.reply(exchange, 200, "{\"stored\":\"" + file.getName() + "\"}");
        }
    }
}

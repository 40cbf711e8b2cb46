/*
 * Stand-in for the upload host (upload.example) that the Qiniu SDK stand-in sends to, part of
 * LocalServers. POST / takes a multipart form (token, key, x: fields, file): with a token from
 * ShareUploads that has not expired, the file is stored as <scope>/<key, or else the file's ETag>
 * and the answer is {"hash": ETag, "key": key}; any other token gets 401. GET /<scope>/<key>
 * serves a stored file. The ETag is the upload store's: the SHA-1 of each 4 MB block, after a
 * marker byte, in URL-safe Base64.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

final class Uploads implements LocalServers.Endpoint {

    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            File file = new File(folder, path);
            if (file.isFile()) {
                LocalServers.reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                LocalServers.reply(exchange, 404, "not found: " + path);
            }
            return;
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> form = parts(LocalServers.body(exchange), type.substring(type.indexOf("boundary=") + 9));
        try {
            // This stub takes the token as nothing but the URL-safe Base64 of a JSON policy and
            // checks only its deadline, so any well-formed token that has not expired is accepted;
            // a real Qiniu upload token also carries an access key and a signature over the
            // policy, which Qiniu's server verifies before storing anything.
            JSONObject policy = new JSONObject(new String(Base64.getUrlDecoder().decode(
                    new String(form.get("token"), StandardCharsets.UTF_8)), StandardCharsets.UTF_8));
            if (policy.getLong("deadline") < System.currentTimeMillis() / 1000) {
                throw new JSONException("expired");
            }
            byte[] data = form.get("file");
            String hash = etag(data);
            String key = form.containsKey("key") ? new String(form.get("key"), StandardCharsets.UTF_8) : hash;
            File file = new File(new File(folder, policy.getString("scope")), key);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), data);
            LocalServers.reply(exchange, 200, new JSONObject().put("hash", hash).put("key", key).toString());
        } catch (JSONException | IllegalArgumentException | NullPointerException e) {
            LocalServers.reply(exchange, 401, "{\"error\":\"bad token\"}");
        }
    }

    /** The fields of a multipart form by name. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headerStart);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String header = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int name = header.indexOf("name=\"") + 6;
            parts.put(header.substring(name, header.indexOf('"', name)), Arrays.copyOfRange(body, headerEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }

    static String etag(byte[] data) throws IOException {
        try {
            MessageDigest all = MessageDigest.getInstance("SHA-1");
            byte[] last = null;
            int blocks = 0;
            for (int offset = 0; offset < data.length || blocks == 0; offset += BLOCK_SIZE) {
                MessageDigest block = MessageDigest.getInstance("SHA-1");
                block.update(data, offset, Math.min(BLOCK_SIZE, data.length - offset));
                last = block.digest();
                all.update(last);
                blocks++;
            }
            byte[] tag = new byte[21];
            tag[0] = (byte) (blocks == 1 ? 0x16 : 0x96);
            System.arraycopy(blocks == 1 ? last : all.digest(), 0, tag, 1, 20);
            return Base64.getUrlEncoder().encodeToString(tag);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}

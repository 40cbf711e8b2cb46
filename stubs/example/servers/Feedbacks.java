/*
 * Stand-in for the feedback server (feedback.service.example), part of LocalServers. Each device
 * (the eid it sends, "anonymous" without one) has a folder holding its conversation in
 * dialogs.json. A POST to /feedback/... stores the posted feedback there as a message from "me"
 * and answers {"status":200,"dialogs":[...]} with it; a GET answers with the messages later than
 * the timeStamp it sends (all without one). A reply is written by an operator or a test as
 * reply.txt in the device's folder: the next request takes it into the conversation as a message
 * from "XiaoC". Times are milliseconds, each later than the one before. The app sends the values
 * it posts encoded once more than a form needs; they are decoded here.
 */
package example.servers;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

final class Feedbacks implements LocalServers.Endpoint {

    @Override
    public synchronized void handle(HttpExchange exchange, String path, File folder) throws IOException {
        if (!path.startsWith("/feedback/")) {
            LocalServers.reply(exchange, 404, "not found: " + path);
            return;
        }
        Map<String, String> params = LocalServers.params(exchange);
        boolean post = "POST".equals(exchange.getRequestMethod());
        String eid = post ? decode(params.get("eid")) : params.get("eid");
        File device = new File(folder, eid == null || eid.isEmpty() ? "anonymous" : eid);
        device.mkdirs();
        File store = new File(device, "dialogs.json");
        try {
            JSONArray dialogs = store.isFile()
                    ? new JSONArray(new String(Files.readAllBytes(store.toPath()), StandardCharsets.UTF_8))
                    : new JSONArray();
            JSONArray answer = new JSONArray();
            if (post) {
                String feedback = decode(params.get("feedback"));
                if (feedback == null || feedback.isEmpty()) {
                    LocalServers.reply(exchange, 200, "{\"status\":400,\"message\":\"no feedback\"}");
                    return;
                }
                answer.put(add(dialogs, feedback, "me"));
            }
            File reply = new File(device, "reply.txt");
            if (reply.isFile()) {
                answer.put(add(dialogs, new String(Files.readAllBytes(reply.toPath()), StandardCharsets.UTF_8).trim(), "XiaoC"));
                reply.delete();
            }
            if (!post) {
                long since = params.containsKey("timeStamp") ? Long.parseLong(params.get("timeStamp")) : -1;
                answer = new JSONArray();
                for (int i = 0; i < dialogs.length(); i++) {
                    if (dialogs.getJSONObject(i).getLong("time") > since) {
                        answer.put(dialogs.getJSONObject(i));
                    }
                }
            }
            Files.write(store.toPath(), dialogs.toString().getBytes(StandardCharsets.UTF_8));
            LocalServers.reply(exchange, 200, new JSONObject().put("status", 200).put("dialogs", answer).toString());
        } catch (JSONException | NumberFormatException e) {
            throw new IOException(e);
        }
    }

    private static JSONObject add(JSONArray dialogs, String msg, String name) throws JSONException {
        long last = dialogs.length() == 0 ? 0 : dialogs.getJSONObject(dialogs.length() - 1).getLong("time");
        JSONObject dialog = new JSONObject().put("msg", msg).put("name", name)
                .put("time", Math.max(System.currentTimeMillis(), last + 1));
        dialogs.put(dialog);
        return dialog;
    }

    private static String decode(String value) throws IOException {
        return value == null ? null : URLDecoder.decode(value, "UTF-8");
    }
}

/*
 * Stand-in for the sticker API (api.stickers.example), part of LocalServers. The sticker list is
 * computed from the host's folder: each sub-folder is a category, each <id>.zip in it a sticker
 * whose package is that zip and whose description is <id>.json beside it (the icons are <id>.png
 * and the category's icon.png). POST /sticker/getStickers answers that list, with the newest
 * file's time (seconds) as its version; GET serves the files.
 */
package example.servers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

final class StickerApi implements LocalServers.Endpoint {
    private static final String HOST = "https://api.stickers.example/";
    /** Stickers are valid from 1970 to 2100. */
    private static final String EXPIRE_TIME = "4102444800";

    @Override
    public void handle(HttpExchange exchange, String path, File folder) throws IOException {
        if ("/sticker/getStickers".equals(path)) {
            LocalServers.reply(exchange, 200, list(folder).toString());
            return;
        }
        File file = new File(folder, path);
        if ("GET".equals(exchange.getRequestMethod()) && file.isFile()) {
            LocalServers.reply(exchange, 200, Files.readAllBytes(file.toPath()));
        } else {
            LocalServers.reply(exchange, 404, "not found: " + path);
        }
    }

    private static JsonObject list(File folder) {
        long newest = 0;
        JsonArray items = new JsonArray();
        File[] categories = folder.listFiles(File::isDirectory);
        Arrays.sort(categories);
        for (int i = 0; i < categories.length; i++) {
            String categoryId = categories[i].getName();
            JsonObject category = new JsonObject();
            category.addProperty("categoryId", categoryId);
            category.addProperty("categoryName", categoryId);
            category.addProperty("categoryIconUrl", HOST + categoryId + "/icon.png");
            category.addProperty("priority", categories.length - i);
            JsonArray stickers = new JsonArray();
            File[] zips = categories[i].listFiles((dir, name) -> name.endsWith(".zip"));
            Arrays.sort(zips);
            for (File zip : zips) {
                newest = Math.max(newest, zip.lastModified());
                String id = zip.getName().substring(0, zip.getName().length() - 4);
                String url = HOST + categoryId + "/" + id;
                JsonObject sticker = new JsonObject();
                sticker.addProperty("stickerId", id);
                sticker.addProperty("stickerTitle", id);
                sticker.addProperty("activeTime", "0");
                sticker.addProperty("expireTime", EXPIRE_TIME);
                sticker.addProperty("pkgUrl", url + ".zip");
                sticker.addProperty("jsonUrl", url + ".json");
                sticker.addProperty("stickerIconUrl", url + ".png");
                stickers.add(sticker);
            }
            JsonObject pkg = new JsonObject();
            pkg.add("category", category);
            pkg.add("stickers", stickers);
            pkg.addProperty("type", 0);
            items.add(pkg);
        }
        JsonObject data = new JsonObject();
        data.addProperty("version", (int) (newest / 1000));
        data.add("items", items);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer;
    }
}

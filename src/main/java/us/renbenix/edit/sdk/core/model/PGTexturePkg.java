/*
 * Parses a texture package from JSON: a directory, a rule value and a list of PGTexture items,
 * each tagged with the package directory so it can build its own file path. fromJson returns null
 * rather than throwing when "textureDir" is absent, so callers must check for null. getTexturePath
 * points at the first item only.
 */
package us.renbenix.edit.sdk.core.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纹理包，包含唯一标志编号、纹理资源文件目录、资源包中纹理数组、算法主动降分率
 */
public class PGTexturePkg {

    /**日志标签*/
    private static final String TAG = PGTexturePkg.class.getSimpleName();

    /**
     * 纹理资源包编号
     */
    public int eft_texture_pkg_id;

    /**
     * 纹理包分组
     */
    public String eft_key;

    /**
     * 纹理资源文件目录
     */
    public String dir = "";

    /**
     * 资源包中纹理数组
     */
    public List<PGTexture> items = new ArrayList<>();

    /**
     * 算法主动降分率
     */
    public int rule = Integer.MAX_VALUE;

    /**
     * 通过JSON字符串创建纹理包
     *
     * @param json 纹理包对应JSON字符串
     * @return 纹理包
     */
    public static PGTexturePkg fromJson(String json) throws JSONException {

        JSONObject pkgJson = new JSONObject(json);
        // Without "textureDir" there is no package: null is returned and "rule" and "items" are
        // never read.
        if (!pkgJson.has("textureDir"))
            return null;

        PGTexturePkg pkg = new PGTexturePkg();
        pkg.dir = pkgJson.getString("textureDir");
        // Once textureDir exists, rule and items are required; a missing one throws JSONException.
        pkg.rule = pkgJson.getInt("rule");

        JSONArray items = pkgJson.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            // Each item object is turned back into a string and parsed again by
            // PGTexture.fromJson; an element that is not an object makes optJSONObject return null
            // and fails here.
            PGTexture texture = PGTexture.fromJson(items.optJSONObject(i).toString());
            texture.eft_texture_pkg_dir = pkg.dir;
            pkg.items.add(texture);
        }

        return pkg;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PGTexturePkg that = (PGTexturePkg) o;

        if (rule != that.rule) return false;
        if (!dir.equals(that.dir)) return false;
        if (!(eft_key != null ? eft_key.equals(that.eft_key) : that.eft_key == null)) return false;
        if (!items.equals(that.items)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = eft_key != null ? eft_key.hashCode() : 0;
        result = 31 * result + (dir != null ? dir.hashCode() : 0);
        result = 31 * result + items.hashCode();
        result = 31 * result + rule;
        return result;
    }

    /**
     * Joins the first texture's directory and name, so dir "tex" and name "a.png" give "tex/a.png"
     * on Android; an empty item list throws IndexOutOfBoundsException.
     */
    public String getTexturePath() {
        return items.get(0).eft_texture_pkg_dir + File.separator + items.get(0).name;
    }
}

/*
 * Describes one texture image read from JSON: its file name, type and frame index, plus whether
 * rotation is enabled. PGTexturePkg creates these through fromJson and then stamps each with the
 * package directory, and equality covers that directory together with name, type and index.
 */
package us.renbenix.edit.sdk.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 纹理类，包含唯一标志、类型和类别、资源编号、每个纹理采样时间点信息
 */
public class PGTexture {

    /**日志标签*/
    private static final String TAG = PGTexture.class.getSimpleName();

    /**
     * 纹理资源编号
     */
    public int eft_texture_id;

    /**
     * 纹理资源包目录
     */
    public String eft_texture_pkg_dir;

    /**
     * 资源类别
     */
    public int type = Integer.MAX_VALUE;

    /**
     * 纹理图片原始文件
     */
    public String name = "";

    /**
     * 纹理图如果是动画资源，代表第几帧
     */
    public int index = Integer.MAX_VALUE;

    /**
     * 是否有旋转角度
     */
    public boolean enableRotation;

    /**
     * Rotation is on unless the JSON turns it off.
     */
    public PGTexture() {
        this.enableRotation = true;
    }

    /**
     * 通过JSON字符串创建纹理
     *
     * @param json 纹理对应JSON字符串
     * @return 纹理
     */
    public static PGTexture fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PGTexture texture = new PGTexture();
        // name, type and index are required; getString and getInt throw JSONException when they
        // are absent.
        texture.name = o.getString("name");
        texture.type = o.getInt("type");
        texture.index = o.getInt("index");
        // Only a value of 0 keeps rotation enabled: {"enableRotation":1} sets false, while an
        // absent key leaves the constructor's true.
        if (o.has("enableRotation"))
            texture.enableRotation = o.getInt("enableRotation") == 0;
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PGTexture pgTexture = (PGTexture) o;

        // enableRotation and eft_texture_id take no part in equality or hashing.
        if (index != pgTexture.index) return false;
        if (type != pgTexture.type) return false;
        if (!(eft_texture_pkg_dir != null ? eft_texture_pkg_dir.equals(pgTexture.eft_texture_pkg_dir) : pgTexture.eft_texture_pkg_dir == null))
            return false;
        if (!name.equals(pgTexture.name)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = eft_texture_pkg_dir != null ? eft_texture_pkg_dir.hashCode() : 0;
        result = 31 * result + type;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + index;
        return result;
    }
}

package us.renbenix.edit.sdk.core.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.exception.InvalidJsonException;

/**
 * A package of effects of one type, as listed in the "packs" of an effects index file.
 */
public class PGEftPkg {

    /**
     * The package types; the name is what the eft_pkg table stores.
     */
    public enum PG_EFT_TYPE {
        Filter, FilterFace, Frame, Lighting, Advance
    }

    public String eft_pkg_key;
    public String type;
    public String pkg_group_key;
    public String guid;
    /** Integer.MAX_VALUE marks an unset version. */
    public int ver_int = Integer.MAX_VALUE;
    public int index;
    public PGEftPkgDispInfo eft_pkg_disp_info;
    public List<PGEft> eft_list = new ArrayList<PGEft>();

    /**
     * "key", "type" and "effects" are required; the type must name a PG_EFT_TYPE. Display info is
     * read when the object carries "language". The package key is copied into its display info
     * and its effects.
     */
    public static PGEftPkg fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        PGEftPkg pkg = new PGEftPkg();
        pkg.eft_pkg_key = o.getString("key");
        pkg.type = o.getString("type");
        try {
            PG_EFT_TYPE.valueOf(pkg.type);
        } catch (IllegalArgumentException e) {
            throw new InvalidJsonException("Unknown package type: " + pkg.type);
        }
        pkg.pkg_group_key = o.optString("group", null);
        pkg.guid = o.optString("guid", null);
        pkg.ver_int = o.optInt("version", Integer.MAX_VALUE);
        pkg.index = o.optInt("index", 0);
        if (o.has("language")) {
            pkg.eft_pkg_disp_info = PGEftPkgDispInfo.fromJson(json);
            pkg.eft_pkg_disp_info.eft_pkg_key = pkg.eft_pkg_key;
        }
        JSONArray effects = o.getJSONArray("effects");
        for (int i = 0; i < effects.length(); i++) {
            PGEft eft = PGEft.fromJson(effects.getJSONObject(i).toString());
            eft.eft_pkg_key = pkg.eft_pkg_key;
            pkg.eft_list.add(eft);
        }
        return pkg;
    }
}

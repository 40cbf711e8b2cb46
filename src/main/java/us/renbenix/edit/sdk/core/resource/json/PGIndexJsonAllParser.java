/*
 * Turns an index JSON string into a flat list of PGEftPkg. It walks the top-level "types" array
 * and skips each entry lacking a "type" key. It converts every object in the remaining entries'
 * "packs" arrays, keeping input order.
 */
package us.renbenix.edit.sdk.core.resource.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.edit.sdk.core.model.PGEftPkg;

public class PGIndexJsonAllParser implements IIndexJsonParser<List<PGEftPkg>> {

    @Override
    public List<PGEftPkg> parse(String strJson) throws JSONException {
        JSONObject jsonObject = new JSONObject(strJson);
        JSONArray arrayTypes = jsonObject.getJSONArray("types");
        
        List<PGEftPkg> listEftPkgs = new ArrayList<PGEftPkg>();

        for (int i = 0; i < arrayTypes.length(); i++) {
            JSONObject objInType = arrayTypes.getJSONObject(i);
            // An entry without "type" is dropped whole, so none of its packs reach the list.
            if (!objInType.has("type")) {
                continue;
            }

            JSONArray arrayPacks = objInType.getJSONArray("packs");
            for (int j = 0; j < arrayPacks.length(); j++) {
                JSONObject objFilterInPacks = arrayPacks.getJSONObject(j);
                listEftPkgs.add(PGEftPkg.fromJson(objFilterInPacks.toString()));
            }
        }
        return listEftPkgs;
    }
}

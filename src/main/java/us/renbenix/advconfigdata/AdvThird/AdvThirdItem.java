package us.renbenix.advconfigdata.AdvThird;

import org.json.JSONObject;

/**
 * One answer of a third-party ad API (a callApi:// item), as the API sent it.
 */
public class AdvThirdItem {

    public final String content;

    public AdvThirdItem(String content) {
        this.content = content;
    }

    /** True unless the answer is a JSON object that holds something. */
    public boolean isEmpty() {
        try {
            return new JSONObject(content).length() == 0;
        } catch (Exception e) {
            return true;
        }
    }
}

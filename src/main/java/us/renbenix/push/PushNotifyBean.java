/*
 * Title and text of a notification, which can only be built through parse from a JSON object
 * string.
 */
package us.renbenix.push;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNotifyBean {
    private String title = null;
    private String msg = null;

    private PushNotifyBean() {

    }

    /**
     * Returns null for null input, for malformed JSON, or when "title" or "msg" is missing; JSON
     * errors are caught here.
     */
    static PushNotifyBean parse(String json) {
        if (json != null) {
            try {
                JSONObject jsonData = new JSONObject(json);
                PushNotifyBean notify = new PushNotifyBean();
                notify.title = jsonData.getString("title");
                notify.msg = jsonData.getString("msg");
                return notify;
            } catch (JSONException exception) {
                //do nothing
            }
        }
        return null;
    }


    public String getTitle() {
        return title;
    }


    public String getMessage() {
        return msg;
    }

}

/*
 * Turns a push JSON string into a PushMessage. The numeric "type" picks a class from the registry,
 * then the common fields are filled and the subclass converts "data". A missing required key, a
 * bad number or an unreadable "from" date returns null instead of throwing.
 */
package us.renbenix.push;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import us.renbenix.common.log.AppLog;

public class PushMessageParser {

	/**
	 * Format is year, month and day digits, a space, then 24-hour hours and minutes.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.ENGLISH);

	static PushMessage parse(String json) {
		if (json == null) {
			return null;
		}
		try {
			JSONObject jsonData = new JSONObject(json);
			int type = Integer.parseInt(jsonData.getString("type"));
			// An unregistered type returns null here.
			PushMessage msg = PushContext.getPushManager().create(type);
			if (msg == null) {
				return null;
			}

			msg.type = type;
			msg.json = json;
			msg.id = jsonData.getString("id");
			msg.from = parseDate(jsonData.getString("from"));
			// A missing or unreadable "from" rejects the whole message, but "to" may be absent.
			if (msg.from == null) {
				return null;
			}

			try {
				msg.to = parseDate(jsonData.getString("to"));
			} catch (JSONException e) {
				// "to" is optional
				msg.to = null;
			}

			msg.show = Integer.parseInt(jsonData.getString("show"));

			// Only show == 1 requires a valid "notify" object; any other value leaves notify null.
			if (msg.show == 1) {
				String notify = jsonData.getString("notify");
				PushNotifyBean pushNotify = PushNotifyBean.parse(notify);
				if (pushNotify == null) {
					return null;
				}
				msg.notify = pushNotify;
			}

			String data = jsonData.getString("data");
			msg.data = msg.onPushData(data);
			AppLog.log("newPush", "json data get");
			return msg;
		} catch (Exception e) {
			return null;
		}
	}

	private static Date parseDate(String value) {
		Date date = null;
		if (value == null || "".equals(value.trim())) {
			return null;
		}
		try {
			date = dateFormat.parse(value);
		} catch (ParseException e) {
		}
		return date;
	}
}

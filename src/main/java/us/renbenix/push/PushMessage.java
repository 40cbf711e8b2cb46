/*
 * Base for push message types: PushMessageParser fills the protected fields from JSON, onPushData
 * turns the raw data string into the typed payload, and onPushEvent carries out the message and
 * returns a PushResult. Equality and hash code depend only on the runtime class and id, so two
 * messages of one class with equal ids count as duplicates.
 */
package us.renbenix.push;

import java.util.Date;
import java.util.Random;

public abstract class PushMessage<T>{

	protected int getNotifyId() {
		Random r = new Random();
		// Each call draws a new random value from 0 to 2030043134, so repeated calls for one
		// message can differ.
		int id = r.nextInt(2030043135);
		return id;
	}

    protected String getJson() {
        return json;
    }

    protected String getId() {
        return id;
    }

    protected int getShow() {
        return show;
    }

    protected int getType() {
        return type;
    }

    protected Date getFrom() {
        return from;
    }

    protected Date getTo() {
        return to;
    }

    protected PushNotifyBean getNotifyBean() {
        return notify;
    }


    protected String json = null;
	protected String id = null;
	/**
	 * -1 means show and type have not been set.
	 */
	protected int show = -1;
	protected int type = -1;
	protected Date from = null;
	protected Date to = null;

	protected PushNotifyBean notify = null;
	protected T data;

	public abstract PushResult onPushEvent();

	public abstract T onPushData(String data);


	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		PushMessage other = (PushMessage) obj;
		if (id == null) {
			return other.id == null;
		} else {
			return id.equals(other.id);
		}
	}
}

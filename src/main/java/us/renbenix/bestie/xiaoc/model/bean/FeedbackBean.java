package us.renbenix.bestie.xiaoc.model.bean;

import java.util.Map;

/**
 * One feedback message: the user's own (name "me") or a reply, with its time and its sending
 * status (0 sent, 1 failed, 2 sending). id is its row in XiaoCProvider, 0 until stored.
 */
public class FeedbackBean {

    public long id;
    public String message;
    public String name;
    public long time;
    public int status;
    /** Extra form fields posted with the message. */
    Map<String, String> extra;

    public FeedbackBean() {
    }

    public FeedbackBean(String message, String name) {
        this.message = message;
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public boolean isUserFeedback() {
        return "me".equals(name);
    }
}

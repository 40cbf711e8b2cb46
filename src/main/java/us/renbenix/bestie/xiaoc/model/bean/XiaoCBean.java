/*
 * Wraps either a feedback entry or a rich-text message, tagged by type, so both kinds can be
 * sorted together into one time-ordered list.
 */
package us.renbenix.bestie.xiaoc.model.bean;

import android.text.TextUtils;

/**
 * 小C的数据的实体类
 */
public class XiaoCBean implements Comparable<XiaoCBean> {

    public static final int TYPE_FEEDBACK_REQUEST = 0;
    public static final int TYPE_FEEDBACK_REPLY = 1;
    public static final int TYPE_RICHTEXT_MESSAGE = 2;

    public FeedbackBean feedbackBean;
    public RichtextBean messageData;
    public int type;

    public XiaoCBean() {
    }

    public XiaoCBean(FeedbackBean bean, int type) {
        this.feedbackBean = bean;
        this.type = type;
    }

    /**
     * A sender name of "me" marks the entry as the user's own request; any other name, null
     * included, marks a reply. fb itself must be non-null.
     */
    public XiaoCBean(FeedbackBean fb) {
        this.feedbackBean = fb;
        if (TextUtils.equals(fb.name, "me")) {
            type = TYPE_FEEDBACK_REQUEST;
        } else {
            type = TYPE_FEEDBACK_REPLY;
        }
    }

    @Override
    public int compareTo(XiaoCBean another) {
        if (another != null) {
            long delta = this.getTimeStamp() - another.getTimeStamp();
            if (delta > 0) {
                return 1;
            } else if (delta == 0) {
                return 0;
            } else {
                return -1;
            }
        }
        return 1;
    }

    /**
     * Feedback types read the feedback bean's time and rich text reads receiveTime, so the
     * matching field must be set for the type; any other type uses the current time.
     */
    private long getTimeStamp() {
        if (this.type == TYPE_FEEDBACK_REPLY || this.type == TYPE_FEEDBACK_REQUEST) {
            return this.feedbackBean.getTime();
        } else if (this.type == TYPE_RICHTEXT_MESSAGE) {
            return this.messageData.receiveTime;
        }

        return System.currentTimeMillis();
    }

}

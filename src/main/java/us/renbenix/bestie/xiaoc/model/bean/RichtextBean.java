/*
 * Models one rich-text message. Beans sort by receiveTime and count as equal when id, image_url
 * and logic match, so the other fields play no part in set or map membership. getInteractionUrl
 * turns the logic field into a link target.
 */
package us.renbenix.bestie.xiaoc.model.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RichtextBean implements Serializable, Comparable<RichtextBean> {

    public String appName;
    public String type;
    /* 消息 */
    public String text;
    /** 消息描述 **/
    public String desc;
    public String showStatus;
    public String status;
    public String logic;
    public String id;
    public String image_url; // 图文消息 图片地址
    public String content_image_urls; // 图文消息详情中图片地址
    public String link_texts; // 图文消息详情中的url和文字信息
    public long receiveTime;
    public long timestamp;
    /* 是否阅读过 */
    public boolean hasReaded = false;
    public long version;
    public long expireTime;

    /**
     * Sorts ascending by receiveTime and returns only the sign of the long difference, so it is
     * never cut down to an int; a null argument counts as smaller. Example: 5 against 3 gives
     * delta 2, so 1.
     */
    @Override
    public int compareTo(RichtextBean richtextBean) {
        if (richtextBean != null) {
            long delta = this.receiveTime - richtextBean.receiveTime;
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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        RichtextBean that = (RichtextBean) obj;

        // Each of the three fields is compared null-safely: two nulls match, while null against a
        // value doesn't.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (image_url != null ? !image_url.equals(that.image_url) : that.image_url != null)
            return false;
        return !(logic != null ? !logic.equals(that.logic) : that.logic != null);

    }

    @Override
    public int hashCode() {
        // Built from the fields equals compares, so equal beans share a hash code.
        int result = logic != null ? logic.hashCode() : 0;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        return result;
    }

    /**
     * Returns the "url" member when logic is a JSON object with a non-empty "url". In every other
     * case logic comes back unchanged: plain text, null, or a missing key all throw, since get
     * throws on a missing key, and the catch swallows it.
     */
    public String getInteractionUrl() {
        String url = logic;
        try {
            JSONObject json = new JSONObject(logic);
            String get = json.get("url").toString();
            if (!TextUtils.isEmpty(get)) {
                url = get;
            }
        } catch (Exception e) {
            // Json转换异常，即不是一个合法的结构化数据，不对它进行解析，直接返回
        }
        return url;
    }
}

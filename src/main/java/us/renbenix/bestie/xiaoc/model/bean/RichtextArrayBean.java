/*
 * Holds one parsed response: a status, rich-text messages, a version and order entries.
 */
package us.renbenix.bestie.xiaoc.model.bean;

import java.util.List;

public class RichtextArrayBean {
    public int status;
    public List<RichtextBean> messages;
    public int version;
    public List<RichtextOrderBean> usermsgs;
}

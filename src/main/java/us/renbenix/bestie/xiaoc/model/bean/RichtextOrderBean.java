/*
 * Identifies an order entry by its logic string alone: equality, hash code and ordering all read
 * only logic.
 */
package us.renbenix.bestie.xiaoc.model.bean;

import android.text.TextUtils;

public class RichtextOrderBean implements Comparable<RichtextOrderBean> {
    public String type;
    public String logic;
    public String id;

    /**
     * Lexicographic on logic; both beans need a non-null logic.
     */
    @Override
    public int compareTo(RichtextOrderBean another) {
        return this.logic.compareTo(another.logic);
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof RichtextOrderBean) {
            RichtextOrderBean bean = (RichtextOrderBean) object;
            return TextUtils.equals(this.logic, bean.logic);
        }
        // Objects of other types fall back to identity comparison.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        int hashCode = logic == null ? 0 : logic.hashCode();
        return hashCode;
    }
}

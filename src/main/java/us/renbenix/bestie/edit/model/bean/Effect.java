/*
 * Holds one entry in a list of editing effects: an int name and an int picture (both passed in as
 * ints), the RequestFragment that goes with the entry, and a "new" flag. Both constructors set the
 * same three values; the three-argument one leaves mNew at its default of false.
 */
package us.renbenix.bestie.edit.model.bean;

import us.renbenix.bestie.edit.event.RequestFragmentEvent.RequestFragment;

public class Effect {

    // 效果名
    private int mName;

    // 图片
    private int mPicture;

    // 是否new
    private boolean mNew;

    // 对应的Fragment
    private RequestFragment mFragment;

    /**
     * The "new" flag is not a parameter here, so it stays false until setNew is called.
     */
    public Effect(int name, int picture, RequestFragment fragment) {
        this.mName = name;
        this.mPicture = picture;
        this.mFragment = fragment;
    }

    public Effect(int name, int picture, boolean isNew, RequestFragment fragment) {
        this.mName = name;
        this.mPicture = picture;
        this.mFragment = fragment;
        this.mNew = isNew;
    }

    public int getName() {
        return mName;
    }

    public void setName(int name) {
        mName = name;
    }

    public int getPicture() {
        return mPicture;
    }

    public void setPicture(int picture) {
        this.mPicture = picture;
    }

    public boolean isNew() {
        return mNew;
    }

    public void setNew(boolean aNew) {
        mNew = aNew;
    }

    public RequestFragment getFragment() {
        return mFragment;
    }

    public void setFragment(RequestFragment fragment) {
        mFragment = fragment;
    }
}

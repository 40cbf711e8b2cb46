/*
 * Bottom bar that lists the supported effects in a horizontal RecyclerView and keeps its scroll
 * position in the shared EditRecordInstance. The constructor inflates the layout, finds the list
 * and gives it a layout manager. setSupportEffects then creates the adapter, which must happen
 * before setOnItemClickListener, since that call goes to the adapter. saveState and restoreState
 * pass the layout manager's saved state through EditRecordInstance, so the list can return to its
 * earlier scroll position.
 */
package us.renbenix.bestie.edit.view.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import us.renbenix.bestie.edit.R;
import us.renbenix.bestie.edit.model.bean.Effect;
import us.renbenix.bestie.edit.model.instance.EditRecordInstance;
import us.renbenix.bestie.edit.view.adapter.EffectAdapter;
import us.renbenix.bestie.utils.FindViewById;

public class EffectBottomBar extends BaseBottomBar {

    RecyclerView mEffectRecyclerView;
    EffectAdapter mEffectAdapter;
    LinearLayoutManager mLinearLayoutManager;

    public EffectBottomBar(Context context) {
        this(context, null);
    }

    public EffectBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_edit_effect_bottom_bar, this);
        initFindViewById();
        initRecyclerView();
    }

    @Override
    protected void initFindViewById() {
        super.initFindViewById();

        mEffectRecyclerView = FindViewById.findViewById(this, R.id.edit_recycler);
    }

    /**
     * Runs after initFindViewById in the constructor, because it needs mEffectRecyclerView.
     */
    public void initRecyclerView(){
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mLinearLayoutManager.setSmoothScrollbarEnabled(false);

        mEffectRecyclerView.setHasFixedSize(true);
        mEffectRecyclerView.setLayoutManager(mLinearLayoutManager);
    }

    public void setSupportEffects(List<Effect> supportEffects) {
        // Each call replaces the adapter, so a click listener set earlier must be set again.
        mEffectAdapter = new EffectAdapter(getContext(), supportEffects);
        mEffectRecyclerView.setAdapter(mEffectAdapter);
    }

    public void setOnItemClickListener(EffectAdapter.OnItemClickListener listener){
        mEffectAdapter.setOnItemClickListener(listener);
    }

    public void saveState(){
        try {
            // Exceptions are only printed, so a failed save or restore leaves the bar working with
            // its current scroll position.
            EditRecordInstance.getInstance().setEffectState(mLinearLayoutManager.onSaveInstanceState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreState(){
        try {
            mLinearLayoutManager.onRestoreInstanceState(EditRecordInstance.getInstance().getEffectState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

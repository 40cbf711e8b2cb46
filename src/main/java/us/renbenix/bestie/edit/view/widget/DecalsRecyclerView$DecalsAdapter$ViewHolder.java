package us.renbenix.bestie.edit.view.widget;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import us.renbenix.resource.bean.DecalsBean;

/**
 * 装饰图标控制Holder
 */
public class DecalsRecyclerView$DecalsAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener {

    /**
     * The item view must be a DecalsImageLoader or the cast below fails. createItemView always
     * builds one.
     */
    final DecalsRecyclerView$DecalsAdapter adapter;
    DecalsImageLoader mEditDecalsIcon;

    public DecalsRecyclerView$DecalsAdapter$ViewHolder(DecalsRecyclerView$DecalsAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
        mEditDecalsIcon = (DecalsImageLoader) itemView;

        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        // Pressed state is cleared before the item is selected and scrolled.
        setViewPressed(v, false);
        DecalsBean decalsBean = adapter.getDecalsBean(getPosition());
        adapter.recyclerView.preformDecalsItem(v, decalsBean);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            setViewPressed(v, true);
        }
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            setViewPressed(v, false);
        }
        // Returning false leaves the event to the view's own handling, so onClick still fires.
        return false;
    }

    private void setViewPressed(View v, boolean pressed) {
        v.setPressed(pressed);
        v.invalidate();
    }
}

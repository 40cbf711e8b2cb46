/*
 * Operation bar item that takes its fixed width of one-fifth of the screen from its parent class
 * and looks up the multigrid button child after inflation. Its layout simply defers to the parent
 * class.
 */
package us.renbenix.selfie.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import us.renbenix.selfie.camera.R;

public class CameraDuogeItemLayout extends CameraOperationItemLayout {

    private View mMultiBtnView;

    public CameraDuogeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mMultiBtnView = findViewById(R.id.multigrid_btn);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }
}

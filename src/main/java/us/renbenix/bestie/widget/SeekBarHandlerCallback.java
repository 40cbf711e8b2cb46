/*
 * Handles message 0 from the seek bar by reporting its draw state and redrawing. Returning false
 * lets the Handler's own handleMessage run as well.
 */
package us.renbenix.bestie.widget;

import android.os.Handler;
import android.os.Message;

class SeekBarHandlerCallback implements Handler.Callback {
    final PGAwbSeekBarV owner;

    SeekBarHandlerCallback(PGAwbSeekBarV seekBar) {
        this.owner = seekBar;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 0) {
            owner.onDrawState();
            owner.invalidate();
        }
        return false;
    }
}

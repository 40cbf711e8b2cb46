package us.renbenix.bestie.appbase.util;

import android.content.Context;
import android.media.AudioManager;

import us.renbenix.bestie.appbase.ApplicationAdapter;

/**
 * Silences the phone for a shot and gives back the ringer mode the user had.
 */
public class SoundManager {

    private static final SoundManager sInstance = new SoundManager();

    /**
     * The user's ringer mode, kept while another one is set; -1 when nothing is to restore.
     */
    private int mSysRingerMode = -1;

    public static SoundManager instance() {
        return sInstance;
    }

    public synchronized void setRingerMode(int ringerMode) {
        AudioManager audioManager = audioManager();
        if (mSysRingerMode == -1) {
            mSysRingerMode = audioManager.getRingerMode();
        }
        audioManager.setRingerMode(ringerMode);
    }

    public synchronized void restoreSysRingerMode() {
        if (mSysRingerMode != -1) {
            audioManager().setRingerMode(mSysRingerMode);
            mSysRingerMode = -1;
        }
    }

    private AudioManager audioManager() {
        Context context = ApplicationAdapter.getInstance().getApplication();
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}

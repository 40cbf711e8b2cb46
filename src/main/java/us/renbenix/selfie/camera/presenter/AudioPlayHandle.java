/*
 * Plays a looping background track and one-shot action clips through a single shared MediaPlayer,
 * under audio focus. startPlayAudio requests focus, records the path and loops it through
 * playMusic. actionMusicPath loads a non-looping clip into the same player, and when the clip
 * completes it goes back through startPlayAudio with the remembered background path. The focus
 * listener pauses on loss and resumes or rebuilds the player on gain. stopPlayAudio abandons focus
 * and releases the player, so the next start creates a new one.
 */
package us.renbenix.selfie.camera.presenter;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

import us.renbenix.common.log.AppLog;

/**
 * 负责播放音乐
 */
public class AudioPlayHandle {

    /**
     * Single player shared by background and action playback; null until the first start and again
     * after stopPlayAudio.
     */
    MediaPlayer mMusicPlayer;
    /**
     * Background track path; a finished action clip restarts this path, and the focus listener
     * replays it when it has to rebuild the player.
     */
    String mMusicPath;
    private AudioManager mAudioManager;
    /**
     * True while an action clip plays; cleared on completion, on an IOException during setup, or
     * by stopPlayAudio.
     */
    boolean mIsPlayingActionMusic = false;

    /**
     * Only stores the path; nothing plays until a later start or until an action clip completes.
     */
    public void resetMusicPath(String path) {
        mMusicPath = path;
    }

    public void startPlayAudio(Context context, String path) {
        // A null or empty path returns before focus is requested, leaving the current player
        // untouched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // Playback starts only when focus is granted; otherwise the path is not recorded and
        // nothing changes.
        int result = mAudioManager.requestAudioFocus(mAfChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mMusicPath = path;
            if (mMusicPlayer == null) {
                mMusicPlayer = new MediaPlayer();
            }
            playMusic(path);
        }
    }

    /**
     * Every loss kind, including transient and can-duck, pauses rather than lowering volume; on
     * gain a released player is rebuilt and mMusicPath replayed from its start, otherwise the
     * paused player resumes.
     */
    private AudioManager.OnAudioFocusChangeListener mAfChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    mMusicPlayer.pause();
                    break;

                case AudioManager.AUDIOFOCUS_GAIN:
                    if (mMusicPlayer == null) {
                        mMusicPlayer = new MediaPlayer();
                        playMusic(mMusicPath);
                    } else {
                        mMusicPlayer.start();
                    }
                    break;
            }
        }
    };

    /**
     * 播放动作音乐，动作音乐播完继续循环播放背景音乐
     */
    public void actionMusicPath(final Context context, String musicPath) {
        // A new action clip is ignored while one is still playing, so clips never cut each other
        // off.
        if (mIsPlayingActionMusic || TextUtils.isEmpty(musicPath)) {
            return;
        }
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        int result = mAudioManager.requestAudioFocus(mAfChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (mMusicPlayer == null) {
                mMusicPlayer = new MediaPlayer();
            }
            // reset drops whatever was loaded, including the looping background, so the clip
            // replaces it until it completes.
            mMusicPlayer.reset();
            mIsPlayingActionMusic = true;

            try {
                AppLog.debug("musicFilePath is:" + musicPath);
                mMusicPlayer.setDataSource(musicPath);
                // Clears the flag and goes back through startPlayAudio, which asks for focus again
                // and restarts the background loop from its beginning.
                mMusicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mIsPlayingActionMusic = false;
                        startPlayAudio(context, mMusicPath);
                    }
                });
                // Synchronous prepare, so this call blocks until the file is ready to play.
                mMusicPlayer.prepare();
                mMusicPlayer.start();
            } catch (IOException e) {
                mIsPlayingActionMusic = false;
                AppLog.debug(e);
            }
        }
    }

    public void stopPlayAudio(Context context) {
        // Cleared first so an action clip is accepted after a stop, even if one was mid-play.
        mIsPlayingActionMusic = false;
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        mAudioManager.abandonAudioFocus(mAfChangeListener);
        if (mMusicPlayer != null) {
            // A released MediaPlayer cannot be reused, so nulling it makes the next start build a
            // fresh one.
            mMusicPlayer.release();
            mMusicPlayer = null;
        }
    }


    /**
     * Requires mMusicPlayer to be non-null; reset returns it to idle so setDataSource is allowed
     * whatever it held before.
     */
    final void playMusic(String path) {
        mMusicPlayer.reset();
        try {
            // Looping keeps the background repeating, unlike action clips, which play once.
            mMusicPlayer.setLooping(true);
            mMusicPlayer.setDataSource(path);
            mMusicPlayer.prepare();
            mMusicPlayer.start();
        } catch (IOException e) {
            AppLog.debug(e);
        }
    }

    public boolean isPlaying() {
        // Reports false when no player exists, before the first start or after stopPlayAudio.
        return mMusicPlayer == null ? false : mMusicPlayer.isPlaying();
    }
}

package app.player.service.focus;

import android.content.Context;
import android.media.AudioManager;

import app.player.service.MusicPlayer;

/**
 * Holds the audio focus for the player: a permanent loss pauses it, a transient loss ducks it,
 * and a gain restores the volume. Does nothing while the player's config ignores audio focus.
 */
public class AudioFocus implements AudioManager.OnAudioFocusChangeListener {

    public interface Listener {
        void onAudioFocusChanged(boolean canPlay, boolean duck);
    }

    private final MusicPlayer player;
    private final Listener listener;
    private final AudioManager audioManager;

    public AudioFocus(MusicPlayer player, Listener listener) {
        this.player = player;
        this.listener = listener;
        audioManager = (AudioManager) player.context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void request() {
        if (player.config.ignoreAudioFocus) return;
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void abandon() {
        audioManager.abandonAudioFocus(this);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (player.config.ignoreAudioFocus) return;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            player.pause();
            listener.onAudioFocusChanged(false, false);
        } else {
            listener.onAudioFocusChanged(true, focusChange != AudioManager.AUDIOFOCUS_GAIN);
        }
    }
}

/*
 * Wraps a MediaPlayer as a PlayerCore. The constructor sets music audio attributes, registers this
 * object for all six MediaPlayer callbacks and sets the data source. Each callback is turned into
 * one of the core's event codes through event(), which stays silent once released or while no
 * listener is set. onPrepared marks the core prepared and rebuilds the audio effects on the
 * player's session before it reports PREPARED. Progress, duration and the playing state read 0 or
 * false until then. release() drops later events, frees the effects and then the MediaPlayer.
 */
package app.player.service.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.player.service.core.PlayerCore;
import app.util.AppUtils;

/**
 * PlayerCore over android.media.MediaPlayer. A data source that cannot be set leaves the player
 * idle, so the following prepare() fails.
 */
public class PlayerImpl implements PlayerCore, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

    public PlayerCore.Config config;
    public PlayerCore.Listener listener;
    /**
     * Saved effect settings that applyEffects reads on every prepare; null means no effects are
     * created.
     */
    public Bundle options;
    public boolean fadeIn, fadeOut, crossfade, gapless;
    /**
     * Written on the MediaPlayer callback thread under the lock and read through the synchronized
     * isPrepared(), so other threads see the change.
     */
    public boolean prepared;
    public boolean preparing;
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * Set by release() so that callbacks arriving afterwards are not forwarded to the listener.
     */
    private boolean released;
    /**
     * Effects attached to the current audio session; rebuilt on each prepare and freed on release.
     */
    private final List<AudioEffect> effects = new ArrayList<>();

    public PlayerImpl(Context context, Uri uri) {
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        // A bad source is only logged, so construction always succeeds.
        try {
            mediaPlayer.setDataSource(context, uri);
        } catch (Exception e) {
            Log.e("PlayerImpl", "cannot set data source: " + uri, e);
        }
    }

    /**
     * Every callback goes through here, so the released and null-listener checks apply to all
     * events alike.
     */
    private void event(int event, int extra) {
        if (!released && listener != null) listener.onEvent(this, event, extra);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            prepared = true;
        }
        preparing = false;
        // Effects are attached before PREPARED is sent, so a listener that starts playback on that
        // event already hears them.
        applyEffects();
        event(PREPARED, 0);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        event(COMPLETED, 0);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        event(ERROR, extra);
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion;
        // only the extra code reaches the listener.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Only buffering start and end are mapped, to STALLED and UNSTALLED; false leaves other
        // info codes unhandled.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) event(STALLED, 0);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) event(UNSTALLED, 0);
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The percentage from MediaPlayer goes out unchanged as the event's extra.
        event(BUFFERED, percent);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        event(SEEK_COMPLETE, 0);
    }

    @Override
    public void start() {
        mediaPlayer.start();
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
    }

    @Override
    public void seekTo(int progress) {
        mediaPlayer.seekTo(progress);
    }

    @Override
    public int getProgress() {
        // Guarded because MediaPlayer gives no valid position before it is prepared.
        return isPrepared() ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return isPrepared() ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    @Override
    public synchronized boolean isPrepared() {
        return prepared;
    }

    @Override
    public int getAudioSessionId() {
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    /** Applies the saved audio-effect settings kept in options. */
    private void applyEffects() {
        // Old effects are released first, so repeated prepares do not stack instances on the
        // session.
        releaseEffects();
        if (options == null) return;
        boolean saved = false;
        // Effects are built only if some option holds a non-null string; an options bundle holding
        // only int values creates none.
        for (String key : options.keySet()) saved |= options.getString(key) != null;
        if (!saved) return;
        int session = mediaPlayer.getAudioSessionId();
        try {
            // If any constructor or setting below throws, the effects already added stay in the
            // list unenabled and are released on the next prepare or release.
            Equalizer equalizer = new Equalizer(0, session);
            effects.add(equalizer);
            AppUtils.applyEqualizerSettings(options, equalizer);
            BassBoost bassBoost = new BassBoost(0, session);
            effects.add(bassBoost);
            AppUtils.applyBassBoostSettings(options, bassBoost);
            Virtualizer virtualizer = new Virtualizer(0, session);
            effects.add(virtualizer);
            AppUtils.applyVirtualizerSettings(options, virtualizer);
            for (AudioEffect effect : effects) effect.setEnabled(true);
        } catch (RuntimeException e) {
            Log.w("PlayerImpl", "audio effects unavailable", e);
        }
    }

    private void releaseEffects() {
        for (AudioEffect effect : effects) effect.release();
        effects.clear();
    }

    @Override
    public void release() {
        // The flag is set first so that nothing reaches the listener while the effects and the
        // player are torn down.
        released = true;
        releaseEffects();
        mediaPlayer.release();
    }
}

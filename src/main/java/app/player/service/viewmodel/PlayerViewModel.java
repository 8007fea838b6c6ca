/*
 * Holds the player's state as LiveData, and many getters hand out the same few LiveData objects
 * under different names. Every LiveData field except errorState starts null and is assigned from
 * outside. Handlers such as PlaybackStateHandler write into these fields from client events;
 * onCleared() removes each registered listener from the client, stops both tickers and, when
 * asked, disconnects. updatePlaying() ties the playing flag to the progress ticker, so the shown
 * progress only advances while audio really plays.
 */
package app.player.service.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.Locale;

import app.core.player.PlayerClientHolder;
import app.player.service.PlayMode;
import app.player.service.PlayerStatus;
import app.player.service.util.ProgressTicker;

import org.talroro.Player;
import org.talroro.PlayerClient;
import org.talroro.SleepTimer;
import org.talroro.audio.MusicItem;

/**
 * The player's state as LiveData for the screens; filled and connected by
 * AppUtils.initPlayerViewModel (through PlayerUtils). Times in whole seconds.
 */
public class PlayerViewModel extends ViewModel implements PlayerClientHolder {
    /**
     * While false, the commands are ignored and onCleared() skips unregistering, since
     * playerClient and the listeners may still be null.
     */
    public boolean initialized;
    public boolean cleared;
    /**
     * When true, onCleared() also disconnects the client after removing the listeners.
     */
    public boolean disconnectOnCleared;
    public PlayerClient playerClient;
    /**
     * Fallback texts that PlayingMusicItemHandler uses when the item is null or has an empty
     * field.
     */
    public String defaultTitle, defaultArtist, defaultAlbum;

    public MutableLiveData<String> title, artist, album, iconUri;
    /**
     * Whole seconds; the handlers divide the millisecond values they receive by 1000.
     */
    public MutableLiveData<Integer> duration, playProgress, bufferedProgress;
    public MutableLiveData<Boolean> sleepTimerStarted;
    public MutableLiveData<Integer> timeToStop, sleepTimerProgress, playPosition;
    public MutableLiveData<PlayMode> playMode;
    public MutableLiveData<Float> speed;
    public MutableLiveData<PlayerStatus> playbackState;
    public MutableLiveData<Boolean> stalled, connected, preparing;
    public MutableLiveData<String> errorMessage;
    public MutableLiveData<MusicItem> playingMusicItem;
    public MutableLiveData<Boolean> playingNoStalled;
    /**
     * The only LiveData created here, so getErrorState() returns a value even before setup;
     * PlaybackStateHandler sets it from the error code.
     */
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>(false);

    /** Other names of playingNoStalled, duration and playProgress (set by bindAliases). */
    public LiveData<Boolean> playing, playingState;
    public LiveData<Integer> durationSource, progressSource;

    public Player.OnPlayingMusicItemChangeListener playingMusicItemListener;
    public Player.OnPlaylistChangeListener playlistListener;
    public Player.OnPlayModeChangeListener playModeListener;
    public Player.OnSpeedChangeListener speedListener;
    public PlayerClient.OnPlaybackStateChangeListener playbackStateListener;
    public Player.OnBufferedProgressChangeListener bufferedProgressListener;
    public SleepTimer.OnStateChangeListener sleepTimerStateListener;
    public Player.OnSeekCompleteListener seekCompleteListener;
    public Player.OnStalledChangeListener stalledListener;
    public Player.OnPrepareListener prepareListener;
    public PlayerClient.OnConnectStateChangeListener connectStateListener;
    public Player.OnRepeatListener repeatListener;
    /**
     * playProgressTicker is started and stopped by updatePlaying(); onCleared() stops both
     * tickers.
     */
    public ProgressTicker playProgressTicker, sleepTimerTicker;

    private LiveData<String> progressText;

    public void bindAliases() {
        // The aliases share the same objects, so this must run after playingNoStalled, duration
        // and playProgress are set, or they stay null.
        playing = playingState = playingNoStalled;
        durationSource = duration;
        progressSource = playProgress;
    }

    @Override
    public PlayerClient getPlayerClient() {
        return playerClient;
    }

    public LiveData<String> getTitle() {
        return title;
    }

    public LiveData<String> getHistoryTitle() {
        return title;
    }

    public LiveData<String> getSubtitle() {
        return artist;
    }

    public LiveData<String> getAlbumTitle() {
        return album;
    }

    public LiveData<PlayerStatus> getPlayerStatus() {
        return playbackState;
    }

    public LiveData<PlayerStatus> getPlayingState() {
        return playbackState;
    }

    public LiveData<Integer> getDuration() {
        return duration;
    }

    public LiveData<Integer> getPlayDuration() {
        return duration;
    }

    public LiveData<Integer> getProgressMax() {
        return duration;
    }

    public LiveData<Integer> getPlayProgress() {
        return playProgress;
    }

    public LiveData<Integer> getProgressValue() {
        return playProgress;
    }

    /** The play progress, written back by the seek bar. */
    public MutableLiveData<Integer> getProgress() {
        return playProgress;
    }

    public LiveData<MusicItem> getCurrentMusic() {
        return playingMusicItem;
    }

    public LiveData<MusicItem> getPlayingMusicItem() {
        return playingMusicItem;
    }

    public LiveData<MusicItem> getMusicLiveData() {
        return playingMusicItem;
    }

    /** True while the player reports an error. */
    public LiveData<Boolean> getErrorState() {
        return errorState;
    }

    /** The play progress as "mm:ss". */
    public LiveData<String> getProgressText() {
        // Created lazily once and cached, so all observers share one mapping.
        if (progressText == null) progressText = Transformations.map(playProgress, PlayerViewModel::formatTime);
        return progressText;
    }

    public static String formatTime(Integer seconds) {
        // Null or negative input gives 00:00, and minutes do not wrap: 3725 gives 62:05; Locale.US
        // keeps the digits ASCII.
        int s = seconds == null ? 0 : Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void playPause() {
        // Ignored until initialized, so a tap before setup does nothing instead of reaching a null
        // client.
        if (initialized) playerClient.playPause();
    }

    public void skipToNext() {
        if (initialized) playerClient.skipToNext();
    }

    public void skipToPrevious() {
        if (initialized) playerClient.skipToPrevious();
    }

    /**
     * Click-named wrappers for layouts; they behave exactly like the commands.
     */
    public void onPreviousClick() {
        skipToPrevious();
    }

    public void onNextClick() {
        skipToNext();
    }

    public void onPlayPauseClick() {
        playPause();
    }

    /** Keeps playingNoStalled and the progress ticker in step with the client. */
    void updatePlaying() {
        // A stall counts as not playing, so the ticker stops while buffering and the estimate in
        // PlayProgressCallback does not run ahead.
        boolean value = playerClient.isPlaying() && !playerClient.playerState.stalled;
        playingNoStalled.setValue(value);
        if (value) playProgressTicker.start();
        else playProgressTicker.stop();
    }

    @Override
    protected void onCleared() {
        cleared = true;
        // Before setup nothing is registered and the fields may be null.
        if (!initialized) return;
        PlayerClient client = playerClient;
        // Each listener is removed so the client, which may stay connected, no longer calls into
        // this cleared view model.
        client.playingMusicItemListeners.remove(playingMusicItemListener);
        client.playlistListeners.remove(playlistListener);
        client.playModeListeners.remove(playModeListener);
        client.speedListeners.remove(speedListener);
        client.playbackStateListeners.remove(playbackStateListener);
        client.bufferedProgressListeners.remove(bufferedProgressListener);
        client.sleepTimerStateListeners.remove(sleepTimerStateListener);
        client.seekCompleteListeners.remove(seekCompleteListener);
        client.stalledListeners.remove(stalledListener);
        client.prepareListeners.remove(prepareListener);
        client.connectStateListeners.remove(connectStateListener);
        client.repeatListeners.remove(repeatListener);
        playProgressTicker.stop();
        sleepTimerTicker.stop();
        // Disconnects last, after the connect-state listener is gone, so the disconnect does not
        // call back into this view model.
        if (disconnectOnCleared) client.disconnect();
    }
}

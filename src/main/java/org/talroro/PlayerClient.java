/*
 * Connects a caller to a PlayerService by starting and binding it, then mirrors the service
 * player's state into playerState and passes each change to typed listener lists. On connect it
 * adds its state listener to the service's clients, copies the state, reports the connection and
 * speed, and replays every event kind from PLAYBACK_STATE to SLEEP_TIMER, so existing listeners
 * start in step. Later changes go through onStateChanged, which copies the whole state again
 * before dispatching one event. disconnect removes the listener, unbinds and clears the
 * references.
 */
package org.talroro;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

import app.player.service.MusicPlayer;
import app.player.service.PlayMode;
import app.player.service.PlayerService;
import app.player.service.PlayerStatus;

import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;

/**
 * Binds to a PlayerService, sends it commands and keeps {@link #playerState} in step with it.
 * Listeners are called on the main thread; commands are ignored while not connected.
 */
public class PlayerClient {

    public interface OnPlaybackStateChangeListener {
        void onPlaybackStateChanged(PlayerStatus playbackState, boolean stalled);
    }

    public interface OnConnectStateChangeListener {
        void onConnectStateChanged(boolean connected);
    }

    /** Reconnect when the service connection is lost. */
    public boolean autoConnect;
    /**
     * Final and only ever updated field by field, so a reference to it stays valid across
     * reconnects; disconnecting does not reset it.
     */
    public final PlayerState playerState = new PlayerState();
    /**
     * Another name for the same object as playerState.
     */
    public final PlayerState state = playerState;
    /**
     * Inner class that reads this client's player field, so it works only while connected.
     */
    public final PlayerManager playerManager = new PlayerManager();

    /** Playing-item listeners. */
    public final List<Player.OnPlayingMusicItemChangeListener> playingMusicItemListeners = new ArrayList<>();
    /**
     * Dispatch loops over a copy of each list, so a listener may add or remove itself during a
     * callback. Only the playing-item and playlist lists have add methods that skip duplicates;
     * the other lists are public and filled directly.
     */
    public final List<Player.OnPlaylistChangeListener> playlistListeners = new ArrayList<>();
    public final List<Player.OnPlayModeChangeListener> playModeListeners = new ArrayList<>();
    public final List<Player.OnSpeedChangeListener> speedListeners = new ArrayList<>();
    public final List<OnPlaybackStateChangeListener> playbackStateListeners = new ArrayList<>();
    public final List<Player.OnBufferedProgressChangeListener> bufferedProgressListeners = new ArrayList<>();
    public final List<SleepTimer.OnStateChangeListener> sleepTimerStateListeners = new ArrayList<>();
    public final List<Player.OnSeekCompleteListener> seekCompleteListeners = new ArrayList<>();
    public final List<Player.OnStalledChangeListener> stalledListeners = new ArrayList<>();
    public final List<Player.OnPrepareListener> prepareListeners = new ArrayList<>();
    /**
     * Told true after each successful connect, and false only if a connection had existed.
     */
    public final List<OnConnectStateChangeListener> connectStateListeners = new ArrayList<>();
    public final List<Player.OnRepeatListener> repeatListeners = new ArrayList<>();

    private final Context context;
    private final Class<? extends PlayerService> serviceClass;
    private PlayerService service;
    private MusicPlayer player;
    /**
     * Set while a bind is pending, so a second connect() does not bind twice; cleared by the
     * connect callback or by disconnected().
     */
    private boolean connecting;
    /**
     * One fixed instance, so disconnect can remove the same object it added to service.clients.
     */
    private final PlayerStateListener stateListener = this::onStateChanged;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // Cleared before the binder check, so a binder of another type does not leave the
            // client stuck as connecting; in that case player stays null and isConnected stays
            // false.
            connecting = false;
            if (!(binder instanceof PlayerService.PlayerBinder)) return;
            service = ((PlayerService.PlayerBinder) binder).getService();
            player = service.player;
            service.clients.add(stateListener);
            // The state is copied before any listener runs, so every callback below reads the
            // service's current values.
            playerState.set(player.state);
            for (OnConnectStateChangeListener listener : copy(connectStateListeners)) {
                listener.onConnectStateChanged(true);
            }
            for (Player.OnSpeedChangeListener listener : copy(speedListeners)) {
                listener.onSpeedChanged(playerState.speed);
            }
            // Covers every event constant numerically from PLAYBACK_STATE to SLEEP_TIMER.
            // PREPARING is skipped because it shares a case with PREPARED, and that case already
            // reports preparing or prepared, so prepare listeners are told once.
            for (int what = PlayerStateListener.PLAYBACK_STATE; what <= PlayerStateListener.SLEEP_TIMER; what++) {
                if (what != PlayerStateListener.PREPARING) dispatch(what);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clears the references and reports false. Because player and connecting are now
            // cleared, connect() will start and bind again when autoConnect is set.
            disconnected();
            if (autoConnect) connect();
        }
    };

    private PlayerClient(Context context, Class<? extends PlayerService> serviceClass) {
        // Keeps only the application context, so the client holds no reference to the activity or
        // other short-lived context passed in.
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
    }

    public static PlayerClient newInstance(Context context, Class<? extends PlayerService> serviceClass) {
        return new PlayerClient(context, serviceClass);
    }

    /** Starts the service and binds to it. */
    public void connect() {
        if (isConnected() || connecting) return;
        connecting = true;
        Intent intent = new Intent(context, serviceClass);
        // Starting the service as well as binding it keeps it running after this client unbinds.
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void disconnect() {
        // Does nothing when neither connected nor pending; a pending bind is cancelled by
        // unbinding.
        if (!isConnected() && !connecting) return;
        // service is still null while a bind is pending, so there is no listener to remove yet.
        if (service != null) service.clients.remove(stateListener);
        context.unbindService(connection);
        disconnected();
    }

    private void disconnected() {
        // Read before the fields are cleared; otherwise the false notification could never fire.
        boolean wasConnected = isConnected();
        service = null;
        player = null;
        connecting = false;
        if (wasConnected) {
            for (OnConnectStateChangeListener listener : copy(connectStateListeners)) {
                listener.onConnectStateChanged(false);
            }
        }
    }

    public boolean isConnected() {
        // player is set only in onServiceConnected, so a bind that is still pending counts as not
        // connected.
        return player != null;
    }

    public boolean isDisconnected() {
        return !isConnected();
    }

    public boolean isPlaying() {
        // Reads the mirrored state, which disconnecting does not reset, so after a disconnect this
        // reports the last known status.
        return playerState.playbackState == PlayerStatus.PLAYING;
    }

    /** Duration of the playing item in ms, 0 when there is none. */
    public int getPlayingMusicItemDuration() {
        return playerState.playingMusicItem == null ? 0 : playerState.playingMusicItem.duration;
    }

    /** The service's queue, null while not connected. */
    public Playlist getPlaylist() {
        return isConnected() ? player.playlist : null;
    }

    /**
     * Like every command below, this is dropped without error when not connected; nothing is
     * queued for later.
     */
    public void play() {
        if (isConnected()) player.play();
    }

    public void pause() {
        if (isConnected()) player.pause();
    }

    public void stop() {
        if (isConnected()) player.stop();
    }

    public void playPause() {
        if (isConnected()) player.playPause();
    }

    public void skipToNext() {
        if (isConnected()) player.skipToNext();
    }

    public void skipToPrevious() {
        if (isConnected()) player.skipToPrevious();
    }

    public void skipToPosition(int position) {
        if (isConnected()) player.skipToPosition(position);
    }

    /** @param progress position in ms */
    public void seekTo(int progress) {
        if (isConnected()) player.seekTo(progress);
    }

    public void setPlayMode(PlayMode playMode) {
        if (isConnected()) player.setPlayMode(playMode);
    }

    public void setPlaylist(Playlist playlist, int position, boolean playNow) {
        if (isConnected()) player.setPlaylist(playlist, position, playNow);
    }

    public void moveMusicItem(int fromPosition, int toPosition) {
        if (isConnected()) player.moveMusicItem(fromPosition, toPosition);
    }

    /** Queues the item to play after the current one. */
    public void setNextPlay(MusicItem item) {
        if (isConnected()) player.setNextPlay(item);
    }

    public void startSleepTimer(long time, SleepTimer.TimeoutAction action) {
        if (isConnected()) player.startSleepTimer(time, action);
    }

    public void cancelSleepTimer() {
        if (isConnected()) player.cancelSleepTimer();
    }

    public void addStateListener(Player.OnPlayingMusicItemChangeListener listener) {
        addPlayingMusicItemListener(listener);
    }

    /** Adds the listener once; a connected client reports the playing item to it right away. */
    public void addPlayingMusicItemListener(Player.OnPlayingMusicItemChangeListener listener) {
        // contains uses equals, so a listener that equals one already added is not added again and
        // is not notified.
        if (playingMusicItemListeners.contains(listener)) return;
        playingMusicItemListeners.add(listener);
        if (isConnected()) {
            listener.onPlayingMusicItemChanged(playerState.playingMusicItem, playerState.position, playerState.playProgress);
        }
    }

    public void addPlaylistListener(Player.OnPlaylistChangeListener listener) {
        if (playlistListeners.contains(listener)) return;
        playlistListeners.add(listener);
        // Passes the service's live playlist, not a copy.
        if (isConnected()) listener.onPlaylistChanged(player.playlist, playerState.position);
    }

    public void notifySleepTimerStarted(SleepTimer.OnStateChangeListener listener) {
        listener.onTimerStart(playerState.timeToStop, playerState.sleepTimerStartTime, playerState.timeoutAction);
    }

    public void notifyPrepareState(Player.OnPrepareListener listener) {
        // preparing wins over prepared; if neither is set, the listener is not called.
        if (playerState.preparing) listener.onPreparing();
        else if (playerState.prepared) listener.onPrepared(playerState.audioSessionId);
    }

    private void onStateChanged(int what) {
        // Copies the whole state for every event, so a callback sees consistent values even for
        // fields that did not change. This only runs while the listener is registered with the
        // service, so player is set.
        playerState.set(player.state);
        dispatch(what);
    }

    private void dispatch(int what) {
        PlayerState s = playerState;
        switch (what) {
            case PlayerStateListener.PLAYBACK_STATE:
                for (OnPlaybackStateChangeListener l : copy(playbackStateListeners)) l.onPlaybackStateChanged(s.playbackState, s.stalled);
                break;
            case PlayerStateListener.PLAYING_ITEM:
                for (Player.OnPlayingMusicItemChangeListener l : copy(playingMusicItemListeners)) l.onPlayingMusicItemChanged(s.playingMusicItem, s.position, s.playProgress);
                break;
            case PlayerStateListener.PLAYLIST:
                for (Player.OnPlaylistChangeListener l : copy(playlistListeners)) l.onPlaylistChanged(player.playlist, s.position);
                break;
            case PlayerStateListener.PLAY_MODE:
                for (Player.OnPlayModeChangeListener l : copy(playModeListeners)) l.onPlayModeChanged(s.playMode);
                break;
            case PlayerStateListener.BUFFERED:
                for (Player.OnBufferedProgressChangeListener l : copy(bufferedProgressListeners)) l.onBufferedProgressChanged(s.bufferedProgress);
                break;
            case PlayerStateListener.SEEK_COMPLETE:
                for (Player.OnSeekCompleteListener l : copy(seekCompleteListeners)) l.onSeekComplete(s.playProgress, s.playProgressUpdateTime, s.stalled);
                break;
            case PlayerStateListener.STALLED:
                for (Player.OnStalledChangeListener l : copy(stalledListeners)) l.onStalledChanged(s.stalled, s.playProgress, s.playProgressUpdateTime);
                break;
            case PlayerStateListener.PREPARING:
            case PlayerStateListener.PREPARED:
                // Both events reach the same listeners; for example, a PREPARED event while
                // preparing is still true reports onPreparing.
                for (Player.OnPrepareListener l : copy(prepareListeners)) notifyPrepareState(l);
                break;
            case PlayerStateListener.SLEEP_TIMER:
                for (SleepTimer.OnStateChangeListener l : copy(sleepTimerStateListeners)) {
                    // A started timer reports its time to stop, start time and action; otherwise
                    // listeners get onTimerEnd.
                    if (s.sleepTimerStarted) notifySleepTimerStarted(l);
                    else l.onTimerEnd();
                }
                break;
            case PlayerStateListener.REPEAT:
                for (Player.OnRepeatListener l : copy(repeatListeners)) l.onRepeat(s.playingMusicItem, s.playProgressUpdateTime);
                break;
            default:
                // Event codes not listed above are ignored.
                break;
        }
    }

    private static <T> List<T> copy(List<T> list) {
        // A snapshot for dispatch, so the live list can change during callbacks without breaking
        // the loop.
        return new ArrayList<>(list);
    }

    /** Player settings. */
    public class PlayerManager {
        /**
         * Affects only the running player, and nothing here saves the choice. When not connected
         * the call is lost. Turning it on gives up audio focus at once; turning it off requests
         * focus again only while playing.
         */
        public void setIgnoreAudioFocus(boolean ignoreAudioFocus) {
            if (!isConnected()) return;
            player.config.ignoreAudioFocus = ignoreAudioFocus;
            if (ignoreAudioFocus) player.audioFocus.abandon();
            else if (player.isPlaying()) player.audioFocus.request();
        }
    }
}

/*
 * Plays one queue item at a time. play resolves the item's Uri asynchronously through UriLoader
 * and PrepareHandler, and onCoreEvent then moves state forward from the core's events, ignoring
 * those from a core already replaced. Every change is written to state first and then announced
 * with a PlayerStateListener code. A setPlaylist made while the saved queue is still loading is
 * deferred in pendingAction. Locks, the noisy-audio receiver and saved progress follow play, pause
 * and stop. release must come last, because it unregisters receivers and releases the media
 * session.
 */
package app.player.service;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import app.player.service.async.LoadCallback;
import app.player.service.core.PlayerCore;
import app.player.service.focus.AudioFocus;
import app.player.service.media.PlayerImpl;
import app.player.service.playlist.PlaylistHolder;

import io.reactivex.Single;

import media.helper.BecomeNoiseHelper;

import org.talroro.Player;
import org.talroro.PlayerState;
import org.talroro.PlayerStateListener;
import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;
import org.talroro.ui.equalizer.EqualizerActivity;
import app.util.AppUtils;

/**
 * The playback engine: a queue of music items played one at a time through a PlayerCore, with
 * play modes, locks, audio focus, the Wi-Fi-only rule and a sleep timer. Runs on the main thread
 * and reports every change of {@link #state} to {@link #stateListener}.
 */
public class MusicPlayer implements Player, PlayModePlayer {

    /**
     * Read by resolveUri for the Wi-Fi rule and by onCoreEvent for the volume applied after
     * preparing.
     */
    public static class Config {
        /** Remote items may only play over Wi-Fi. */
        public boolean onlyWifiNetwork;
        public boolean ignoreAudioFocus;
        /**
         * Full volume by default; applyVolume scales it when ducking.
         */
        public float volume = 1.0F;

        public boolean isOnlyWifiNetwork() {
            return onlyWifiNetwork;
        }

        public float volume() {
            return volume;
        }
    }

    public final Context context;
    /**
     * The one state object that listeners and the notification read after each notification.
     */
    public final PlayerState state = new PlayerState();
    public final Config config = new Config();
    /**
     * Once set by release, play returns at once.
     */
    public boolean released;
    public Playlist playlist;
    /**
     * Set before the saved queue is loaded; while true, setPlaylist stores its work in
     * pendingAction, and a second call replaces the first.
     */
    public boolean playlistLoading;
    public Runnable pendingAction;
    /**
     * Null when nothing is prepared. releaseCore nulls it, and onCoreEvent drops events whose core
     * is not this one.
     */
    public PlayerCore core;
    public PlayerCore.Config coreConfig = new PlayerCore.Config();
    public PlayerCore.Listener coreListener = new ControllerListener(this);
    public Bundle options;
    public boolean fadeIn, fadeOut, crossfade, gapless;
    /**
     * Run once on PREPARED and then cleared; releaseCore drops it.
     */
    public Runnable preparedCallback;
    public PowerManager.WakeLock wakeLock;
    public WifiManager.WifiLock wifiLock;
    public AudioFocus audioFocus;
    public PlayerSession session;
    public PlayerStateListener stateListener;

    private final PlaylistHolder playlistHolder;
    private final BecomeNoiseHelper becomeNoiseHelper;
    private final BroadcastReceiver networkReceiver;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    /**
     * The latest wish to play. A pause during preparation clears it, so the prepare ends as PAUSED
     * and does not start.
     */
    private boolean playWhenReady;
    private Runnable seekCallback;
    /**
     * Posted on the main handler by startSleepTimer. STOP stops playback, any other action pauses
     * it, and the timer state is then cleared and announced.
     */
    private final Runnable sleepTimeout = new Runnable() {
        @Override
        public void run() {
            if (state.timeoutAction == TimeoutAction.STOP) stop();
            else pause();
            cancelSleepTimer();
        }
    };

    public MusicPlayer(Context context, PlayerSession session) {
        this.context = context;
        this.session = session;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // Not reference-counted, so one release frees the lock however often startCore has
        // acquired it.
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MusicPlayer:playback");
        wakeLock.setReferenceCounted(false);
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "MusicPlayer:playback");
        wifiLock.setReferenceCounted(false);
        audioFocus = new AudioFocus(this, new ReadyListener(this));
        becomeNoiseHelper = new BecomeNoiseHelper(context, new ServiceListener(this));
        // A network change re-checks the Wi-Fi-only rule for the current item.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The playing flag is taken when the broadcast arrives and passed with the
                // failover extra to the handler.
                Single.create(new FavoriteChecker(MusicPlayer.this)).subscribe(new PauseOnLossHandler(MusicPlayer.this,
                        isPlaying(), intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false)));
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Receivers registered at runtime get the not-exported flag from API 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(networkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(networkReceiver, filter);
        }
        playlistHolder = new PlaylistHolder(context);
        // The flag is set before load so that a setPlaylist arriving during loading is deferred.
        playlistLoading = true;
        playlistHolder.load(new PlaylistChangeListener(this));
        // playlist starts null, so this requires load to have set it synchronously through the
        // listener.
        if (playlist.size() > 0) {
            state.position = playlist.position;
            state.setMusicItem(playlist.get(playlist.position));
            // Restores the saved index, item and the progress kept under "progress" in the
            // playlist extras.
            state.playProgress = playlist.extra.getInt("progress");
        }
    }

    private void notifyState(int what) {
        if (stateListener != null) stateListener.onStateChanged(what);
    }

    /**
     * Refreshes the progress snapshot before notifying, so listeners see the progress at the
     * moment of the change.
     */
    private void setStatus(PlayerStatus status) {
        state.playbackState = status;
        updateProgress();
        notifyState(PlayerStateListener.PLAYBACK_STATE);
    }

    /**
     * Without a ready core the last progress is kept, but the time stamp still moves to now.
     */
    private void updateProgress() {
        if (isReady()) state.playProgress = core.getProgress();
        state.playProgressUpdateTime = SystemClock.elapsedRealtime();
    }

    /**
     * Clears the pending prepared and seek callbacks and resets the prepare, stall and error
     * flags, so nothing from the old core runs against a new one.
     */
    private void releaseCore() {
        if (core != null) {
            core.release();
            core = null;
        }
        preparedCallback = null;
        seekCallback = null;
        state.preparing = false;
        state.prepared = false;
        state.stalled = false;
        state.setError(0, "");
    }

    public boolean isPlaying() {
        return state.playbackState == PlayerStatus.PLAYING;
    }

    public boolean isReady() {
        return core != null && core.isPrepared();
    }

    @Override
    public void setPlaylist(Playlist playlist, int position, boolean playNow) {
        // Waits for the saved queue to be loaded, so the new one is not overwritten by it.
        Runnable action = () -> {
            this.playlist = playlist;
            playlistHolder.save(playlist, position);
            if (position >= 0 && position < playlist.size()) playAt(position, playNow);
            notifyState(PlayerStateListener.PLAYLIST);
        };
        if (playlistLoading) pendingAction = action;
        else action.run();
    }

    /**
     * Releases the old core first so its late events are dropped; the new item starts at 0, and
     * that progress is saved.
     */
    private void playAt(int position, boolean playNow) {
        releaseCore();
        state.position = position;
        state.setMusicItem(playlist.get(position));
        state.playProgress = 0;
        state.bufferedProgress = 0;
        state.playProgressUpdateTime = SystemClock.elapsedRealtime();
        playlistHolder.saveProgress(position, 0);
        notifyState(PlayerStateListener.PLAYING_ITEM);
        if (playNow) play();
        else setStatus(PlayerStatus.STOPPED);
    }

    /**
     * Three cases: a ready core just starts; during preparation only playWhenReady is set;
     * otherwise a new prepare begins.
     */
    @Override
    public void play() {
        MusicItem item = state.musicItem;
        if (item == null || released) return;
        playWhenReady = true;
        if (isReady()) {
            startCore();
        } else if (!state.preparing) {
            // Taken before the async prepare, so a saved or sought position survives it and is
            // restored by the delayed seek.
            int savedProgress = state.playProgress;
            state.preparing = true;
            state.setError(0, "");
            options = EqualizerActivity.loadSettings(context);
            Single.create(new UriLoader(this, item, null)).subscribe(new PrepareHandler(this, item, () -> {
                handler.post(new DelayedSeekTask(this, savedProgress));
                // Checked when preparing ends, because a pause may have cleared it meanwhile.
                if (playWhenReady) startCore();
                else {
                    releaseLocks();
                    setStatus(PlayerStatus.PAUSED);
                }
            }));
        }
    }

    private void startCore() {
        core.start();
        // The wake lock is taken only when the permission is granted, which avoids a
        // SecurityException.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED) {
            wakeLock.acquire();
        }
        becomeNoiseHelper.registerBecomeNoiseReceiver();
        setStatus(PlayerStatus.PLAYING);
    }

    @Override
    public void pause() {
        playWhenReady = false;
        // When not playing, only playWhenReady is cleared, which cancels a start still pending
        // from preparation.
        if (!isPlaying()) return;
        if (isReady()) core.pause();
        releaseLocks();
        becomeNoiseHelper.unregisterBecomeNoiseReceiver();
        setStatus(PlayerStatus.PAUSED);
        // Saved after setStatus, whose updateProgress has just read the core's current progress.
        playlistHolder.saveProgress(state.position, state.playProgress);
    }

    @Override
    public void stop() {
        playWhenReady = false;
        releaseCore();
        releaseLocks();
        audioFocus.abandon();
        becomeNoiseHelper.unregisterBecomeNoiseReceiver();
        // Set after releasing the core, so the updateProgress inside setStatus keeps 0 with no
        // core.
        state.playProgress = 0;
        setStatus(PlayerStatus.STOPPED);
    }

    @Override
    public void playPause() {
        // A prepare that will start counts as playing, so the toggle cancels it.
        if (isPlaying() || (playWhenReady && state.preparing)) pause();
        else play();
    }

    @Override
    public void seekTo(int progress) {
        seekTo(progress, null);
    }

    /**
     * State changes at once. Without a ready core, SEEK_COMPLETE is sent immediately, play later
     * resumes from this position, and the callback is not run.
     */
    public void seekTo(int progress, Runnable callback) {
        state.playProgress = progress;
        state.playProgressUpdateTime = SystemClock.elapsedRealtime();
        if (isReady()) {
            seekCallback = callback;
            core.seekTo(progress);
        } else {
            notifyState(PlayerStateListener.SEEK_COMPLETE);
        }
    }

    /**
     * Shuffle picks evenly among the other items: r is in 0..size-2 and skips over the current
     * index, so with size 5 and position 2, r=2 gives 3 and r=1 gives 1. Otherwise the index
     * wraps, and backward adds size-1: size 5, position 0 gives 4.
     */
    private int nextPosition(boolean forward) {
        int size = playlist.size();
        int position = state.position;
        if (state.playMode == PlayMode.SHUFFLE && size > 1) {
            int r = random.nextInt(size - 1);
            return r >= position ? r + 1 : r;
        }
        return (position + (forward ? 1 : size - 1)) % size;
    }

    @Override
    public void skipToNext() {
        if (playlist != null && playlist.size() > 0) playAt(nextPosition(true), true);
    }

    @Override
    public void skipToPrevious() {
        if (playlist != null && playlist.size() > 0) playAt(nextPosition(false), true);
    }

    @Override
    public void skipToPosition(int position) {
        if (playlist != null && position >= 0 && position < playlist.size()) playAt(position, true);
    }

    @Override
    public void setPlayMode(PlayMode playMode) {
        state.playMode = playMode;
        notifyState(PlayerStateListener.PLAY_MODE);
    }

    @Override
    public void moveMusicItem(int fromPosition, int toPosition) {
        List<MusicItem> items = playlist.items;
        // The item is removed first, then inserted at toPosition in the shortened list.
        items.add(toPosition, items.remove(fromPosition));
        int position = state.position;
        // Example: current 3, move 1 to 4, so items 2..4 shift left and current becomes 2. Move 4
        // to 1 instead, and current becomes 4.
        if (position == fromPosition) position = toPosition;
        else if (fromPosition < position && position <= toPosition) position--;
        else if (toPosition <= position && position < fromPosition) position++;
        state.position = position;
        playlistHolder.save(playlist, position);
        notifyState(PlayerStateListener.PLAYLIST);
    }

    /** Puts the item right after the playing one (moving it if it is already queued). */
    public void setNextPlay(MusicItem item) {
        // With an empty queue, the item becomes a one-item queue that plays now.
        if (playlist == null || playlist.size() == 0) {
            setPlaylist(new Playlist("", Collections.singletonList(item), 0, true, null), 0, true);
            return;
        }
        List<MusicItem> items = playlist.items;
        for (int i = 0; i < items.size(); i++) {
            // Matched by musicId; if it is the playing item, nothing changes.
            if (!items.get(i).musicId.equals(item.musicId)) continue;
            if (i == state.position) return;
            items.remove(i);
            // Removing an item before the current one shifts the current index left. Example:
            // current 2, item at 0, so current becomes 1 and the item is inserted at 2.
            if (i < state.position) state.position--;
            break;
        }
        items.add(state.position + 1, item);
        playlistHolder.save(playlist, state.position);
        notifyState(PlayerStateListener.PLAYLIST);
    }

    @Override
    public void startSleepTimer(long time, TimeoutAction action) {
        // A new timer replaces a pending one; time is in milliseconds.
        handler.removeCallbacks(sleepTimeout);
        state.sleepTimerStarted = true;
        state.timeToStop = time;
        state.sleepTimerStartTime = SystemClock.elapsedRealtime();
        state.timeoutAction = action;
        handler.postDelayed(sleepTimeout, time);
        notifyState(PlayerStateListener.SLEEP_TIMER);
    }

    @Override
    public void cancelSleepTimer() {
        // Does nothing when no timer runs, so no needless notification is sent.
        if (!state.sleepTimerStarted) return;
        handler.removeCallbacks(sleepTimeout);
        state.sleepTimerStarted = false;
        notifyState(PlayerStateListener.SLEEP_TIMER);
    }

    public void releaseLocks() {
        // Releases only the locks that are held.
        if (wakeLock.isHeld()) wakeLock.release();
        if (wifiLock.isHeld()) wifiLock.release();
    }

    /**
     * Drops the core and locks, then records the error before the ERROR status, so listeners see
     * the code and the message together.
     */
    public void notifyError(int code, String text) {
        playWhenReady = false;
        releaseCore();
        releaseLocks();
        state.setError(code, text);
        setStatus(PlayerStatus.ERROR);
    }

    public void applyVolume(float volume, boolean duck) {
        // Ducking scales to 20%: volume 1.0 becomes 0.2. Without a core the call is ignored.
        if (core != null) core.setVolume(duck ? volume * 0.2F : volume);
    }

    private boolean networkAllowed(MusicItem item, boolean onlyWifi) {
        String scheme = Uri.parse(item.uri).getScheme();
        // Only http and https items count as remote; any other scheme, or a mode off, is always
        // allowed.
        if (!onlyWifi || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) return true;
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Tells the callback whether the item may play on the current network under the Wi-Fi-only mode. */
    public void checkNetworkAllowed(MusicItem item, boolean onlyWifi, LoadCallback callback) {
        // A cancelled callback gets no result.
        if (!callback.isCancelled()) callback.onResult(networkAllowed(item, onlyWifi));
    }

    public void resolveUri(MusicItem item, PlaybackListener listener, LoadCallback callback) {
        // When the network is refused, error code 1 is reported and the callback is not called.
        if (!networkAllowed(item, config.isOnlyWifiNetwork())) {
            notifyError(1, AppUtils.getErrorMessage(context, 1));
        } else if (!callback.isCancelled()) {
            callback.onResult(Uri.parse(item.uri));
        }
    }

    public PlayerCore createCore(Context context, MusicItem item, Uri uri) {
        return new PlayerImpl(context, uri);
    }

    public int getTimeout() {
        return 30000;
    }

    /**
     * Events from a core that is no longer current are ignored.
     */
    void onCoreEvent(PlayerCore eventCore, int event, int extra) {
        if (eventCore != core) return;
        switch (event) {
            case PlayerCore.PREPARED:
                state.preparing = false;
                state.prepared = true;
                state.audioSessionId = core.getAudioSessionId();
                // Fills in a duration the item lacks from the core.
                if (state.musicItem.duration <= 0) state.musicItem.duration = core.getDuration();
                applyVolume(config.volume(), false);
                notifyState(PlayerStateListener.PREPARED);
                Runnable callback = preparedCallback;
                // Cleared before running, so a callback that sets a new one does not lose it.
                preparedCallback = null;
                if (callback != null) callback.run();
                break;
            case PlayerCore.COMPLETED:
                // LOOP restarts the same core without preparing again; other modes advance with
                // skipToNext, which wraps to the first item.
                if (state.playMode == PlayMode.LOOP) {
                    core.seekTo(0);
                    core.start();
                    updateProgress();
                    notifyState(PlayerStateListener.REPEAT);
                } else {
                    skipToNext();
                }
                break;
            case PlayerCore.ERROR:
                // An IO error maps to 3 and any other error to 2; 1 is used by the Wi-Fi rule.
                int code = extra == MediaPlayer.MEDIA_ERROR_IO ? 3 : 2;
                notifyError(code, AppUtils.getErrorMessage(context, code));
                break;
            case PlayerCore.STALLED:
            case PlayerCore.UNSTALLED:
                state.stalled = event == PlayerCore.STALLED;
                updateProgress();
                notifyState(PlayerStateListener.STALLED);
                break;
            case PlayerCore.BUFFERED:
                // extra is a percentage: with a duration of 200000 ms and extra 50, this gives
                // 100000. Multiplying first keeps integer precision.
                state.bufferedProgress = core.getDuration() * extra / 100;
                notifyState(PlayerStateListener.BUFFERED);
                break;
            case PlayerCore.SEEK_COMPLETE:
                updateProgress();
                notifyState(PlayerStateListener.SEEK_COMPLETE);
                Runnable seekDone = seekCallback;
                // Taken and cleared before running, as with preparedCallback.
                seekCallback = null;
                if (seekDone != null) seekDone.run();
                break;
            default:
                break;
        }
    }

    public void release() {
        // Progress is saved first, while the state still holds the item.
        if (state.musicItem != null) playlistHolder.saveProgress(state.position, state.playProgress);
        released = true;
        // Removes every posted task, the sleep timer and delayed seeks included.
        handler.removeCallbacksAndMessages(null);
        releaseCore();
        releaseLocks();
        audioFocus.abandon();
        becomeNoiseHelper.unregisterBecomeNoiseReceiver();
        // Unregistering twice throws, so release must run only once.
        context.unregisterReceiver(networkReceiver);
        session.mediaSession.session.release();
    }
}

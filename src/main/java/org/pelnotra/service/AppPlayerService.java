/*
 * Restores the saved play mode and the ignore-audio-focus setting when the service is created,
 * records and forwards each new playing item, and saves play-mode changes. onCreate reads the mode
 * ordinal from private SharedPreferences and the flag from MMKV, then builds the ServicePlayer and
 * fires its play-mode callback once with the current player. onPlayerStateChanged sends
 * PLAYING_ITEM events to ServicePlayer and writes PLAY_MODE changes back to preferences before the
 * superclass sees the event. ServicePlayer registers a PlayerStateHolder that onDestroy must
 * unregister.
 */
package org.pelnotra.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import app.player.service.PlayerController;
import app.player.service.PlayerService;
import app.player.ui.PlaybackPrefs;
import app.player.ui.PlayerStateHolder;
import app.service.action.AddHistoryAction;
import app.service.action.PlayModeListener;
import app.service.action.PlayStateListener;
import app.service.action.PlayerStatusListener;
import app.store.AppStore;

import com.tencent.mmkv.MMKV;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.pelnotra.activity.player.PlayerActivity;
import org.talroro.PlayerStateListener;
import org.talroro.audio.MusicItem;

/**
 * The app's player service: records each new song in the history, hands it to AppStore, keeps
 * the play mode and the choice to ignore audio focus across starts and opens PlayerActivity from
 * the notification.
 */
public class AppPlayerService extends PlayerService {

    public AppStore store;
    /**
     * Final and shared with the listeners; onPlayerStateChanged mirrors the player's mode into it,
     * and its ordinal is what gets saved.
     */
    public final PlayState playState = new PlayState();
    /**
     * Built in onCreate after the mode and audio-focus setting are loaded; onDestroy and
     * onPlayerStateChanged rely on it being set.
     */
    public ServicePlayer servicePlayer;
    private SharedPreferences preferences;

    public static class PlayState {
        /**
         * Same default as the preference fallback in onCreate, so a first start and an unset field
         * agree.
         */
        public Mode playMode = Mode.PLAYLIST_LOOP;

        /** The stored play mode; the ordinals 0, 1, 2 are what PlayModeListener reads. */
        public enum Mode {
            /**
             * The order is persisted: onCreate indexes values() by the saved int, so the stored
             * value must stay within 0 to 2. The names must match the player's PlayMode, because
             * onPlayerStateChanged maps between them with valueOf.
             */
            LOOP, SHUFFLE, PLAYLIST_LOOP
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        store = AppStore.getInstance();
        preferences = getSharedPreferences("app_player_service", MODE_PRIVATE);
        playState.playMode = PlayState.Mode.values()[preferences.getInt("play_mode", PlayState.Mode.PLAYLIST_LOOP.ordinal())];
        // Written into the player config before the ServicePlayer and its listeners exist; a
        // missing key reads as false.
        player.config.ignoreAudioFocus = MMKV.mmkvWithID(PlaybackPrefs.getMmkvId(this)).decodeBool("ignore_audio_focus", false);
        servicePlayer = new ServicePlayer(this);
        // The null event fires the listener once at start, so it sees the mode restored above.
        servicePlayer.playModeCallback.onEvent(player, null);
    }

    @Override
    public void onDestroy() {
        // Releases the holder registered in the ServicePlayer constructor before the superclass
        // tears the service down.
        servicePlayer.favoriteState.unregister();
        super.onDestroy();
    }

    @Override
    protected void onPlayerStateChanged(int what) {
        if (what == PlayerStateListener.PLAYING_ITEM) {
            servicePlayer.onPlayingMusicItemChanged(player.state.musicItem);
        } else if (what == PlayerStateListener.PLAY_MODE) {
            // Maps by name rather than by ordinal. apply() saves asynchronously, so no disk write
            // happens on this thread.
            playState.playMode = PlayState.Mode.valueOf(player.state.playMode.name());
            preferences.edit().putInt("play_mode", playState.playMode.ordinal()).apply();
        }
        // Runs for every event after the app's own handling, so the app's fields are already
        // current when the base class reacts.
        super.onPlayerStateChanged(what);
    }

    @Override
    protected PendingIntent contentIntent() {
        Intent intent = new Intent(this, PlayerActivity.class).putExtra("START_BY_PENDING_INTENT", true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // on each call; FLAG_IMMUTABLE is required on newer Android versions.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Follows the playing item for the app. */
    public static class ServicePlayer {
        public final AppPlayerService service;
        public MusicItem currentItem;
        /**
         * Registered at construction; it is told the new item on every change, including null.
         */
        final PlayerStateHolder favoriteState;
        final PlayerController.PlayerCallback playModeCallback;
        final PlayerController.PlayerCallback statusCallback;

        ServicePlayer(AppPlayerService service) {
            this.service = service;
            favoriteState = new PlayerStateHolder(new PlayStateListener(this));
            favoriteState.register();
            playModeCallback = new PlayModeListener(this);
            statusCallback = new PlayerStatusListener(this);
        }

        /**
         * currentItem and the holder are updated even for null, so both clear when nothing plays.
         * History and status work happen only for a real item.
         */
        void onPlayingMusicItemChanged(MusicItem item) {
            currentItem = item;
            favoriteState.setMusicItem(item);
            if (item == null) return;
            // subscribeOn(io) runs the history action off the calling thread; its result is not
            // observed.
            Single.create(new AddHistoryAction(service, item)).subscribeOn(Schedulers.io()).subscribe();
            statusCallback.onEvent(service.player, null);
        }

        /** The item's favourite state changed: show the notification again. */
        public void refresh() {
            // Rebuilds the notification through the superclass so it shows the current favourite
            // state.
            service.updateNotification();
        }
    }
}

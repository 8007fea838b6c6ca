/*
 * Defines the player engine's commands, plus the sleep-timer commands it inherits. It also nests
 * the listener types, each with a single callback for one kind of state change. PlayerClient
 * forwards the same commands to the service player and calls these listener types from its event
 * dispatch.
 */
package org.talroro;

import app.player.service.PlayMode;

import org.talroro.audio.MusicItem;
import org.talroro.playlist.Playlist;

/**
 * Commands of the player engine and the listener types through which it reports its state.
 * Times are in milliseconds.
 */
public interface Player extends SleepTimer {

    void play();

    void pause();

    void stop();

    void playPause();

    void seekTo(int progress);

    void skipToNext();

    void skipToPrevious();

    /**
     * position is an index into the current playlist.
     */
    void skipToPosition(int position);

    void setPlayMode(PlayMode playMode);

    void setPlaylist(Playlist playlist, int position, boolean playNow);

    void moveMusicItem(int fromPosition, int toPosition);

    /** Playing-item listener. */
    interface OnPlayingMusicItemChangeListener {
        void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress);
    }

    interface OnPlaylistChangeListener {
        void onPlaylistChanged(Playlist playlist, int position);
    }

    interface OnPlayModeChangeListener {
        void onPlayModeChanged(PlayMode playMode);
    }

    interface OnSpeedChangeListener {
        void onSpeedChanged(float speed);
    }

    interface OnBufferedProgressChangeListener {
        void onBufferedProgressChanged(int bufferedProgress);
    }

    interface OnSeekCompleteListener {
        /**
         * PlayerClient passes the progress update time on the elapsedRealtime clock as updateTime.
         */
        void onSeekComplete(int progress, long updateTime, boolean stalled);
    }

    interface OnStalledChangeListener {
        void onStalledChanged(boolean stalled, int playProgress, long updateTime);
    }

    interface OnPrepareListener {
        void onPreparing();

        /**
         * PlayerClient only calls this when the state is prepared and not preparing.
         */
        void onPrepared(int audioSessionId);
    }

    interface OnRepeatListener {
        /**
         * PlayerClient passes the progress update time as repeatTime.
         */
        void onRepeat(MusicItem musicItem, long repeatTime);
    }
}

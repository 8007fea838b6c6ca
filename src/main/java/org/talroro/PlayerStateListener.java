package org.talroro;

/**
 * Hears every change of the engine's PlayerState; {@code what} tells which part changed.
 */
public interface PlayerStateListener {

    int PLAYBACK_STATE = 1;
    int PLAYING_ITEM = 2;
    int PLAYLIST = 3;
    int PLAY_MODE = 4;
    int BUFFERED = 5;
    int SEEK_COMPLETE = 6;
    int STALLED = 7;
    int PREPARING = 8;
    int PREPARED = 9;
    int SLEEP_TIMER = 10;
    int REPEAT = 11;

    void onStateChanged(int what);

    default void onPreparing() {
        onStateChanged(PREPARING);
    }
}

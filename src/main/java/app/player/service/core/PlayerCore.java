package app.player.service.core;

/**
 * Plays one prepared item. Times in ms.
 */
public interface PlayerCore {

    int PREPARED = 1;
    int COMPLETED = 2;
    int ERROR = 3;
    int STALLED = 4;
    int UNSTALLED = 5;
    int BUFFERED = 6;
    int SEEK_COMPLETE = 7;

    void start();

    void pause();

    void seekTo(int progress);

    int getProgress();

    int getDuration();

    boolean isPlaying();

    boolean isPrepared();

    int getAudioSessionId();

    void setVolume(float volume);

    void release();

    /** Hears the core's events; {@code extra} is the error code or the buffered percentage. */
    interface Listener {
        void onEvent(PlayerCore core, int event, int extra);
    }

    class Config {
    }
}

/*
 * A mutable holder of player state, with no logic beyond copying. PlayerClient copies the service
 * player's state into it with set, which assigns every field and goes through setMusicItem and
 * setError so the paired fields stay in step. The defaults describe an idle player: no item,
 * PLAYLIST_LOOP, speed 1, status NONE and a PAUSE timeout action.
 */
package org.talroro;

import app.player.service.PlayMode;
import app.player.service.PlayerStatus;

import org.talroro.audio.MusicItem;

/**
 * The player's state. Progress values in ms; update and start times on the elapsedRealtime clock.
 * playingMusicItem/musicItem and errorCode/errorMessage with timerMode/timerText are kept equal.
 */
public class PlayerState {
    public MusicItem playingMusicItem;
    public MusicItem musicItem;
    public int playProgress;
    public long playProgressUpdateTime;
    public int bufferedProgress;
    public int position;
    /**
     * Same default as the play mode AppPlayerService restores when nothing is saved.
     */
    public PlayMode playMode = PlayMode.PLAYLIST_LOOP;
    public float speed = 1.0F;
    public PlayerStatus playbackState = PlayerStatus.NONE;
    public boolean stalled;
    public boolean preparing;
    public boolean prepared;
    public int audioSessionId;
    public int errorCode;
    public String errorMessage = "";
    public int timerMode;
    public String timerText = "";
    public boolean sleepTimerStarted;
    public long timeToStop;
    public long sleepTimerStartTime;
    public SleepTimer.TimeoutAction timeoutAction = SleepTimer.TimeoutAction.PAUSE;

    public void setMusicItem(MusicItem item) {
        playingMusicItem = item;
        musicItem = item;
    }

    public void setError(int code, String message) {
        // Chained assignment fills both pairs from one call; for example, setError(3, "x") sets
        // errorCode and timerMode to 3 and both strings to "x".
        errorCode = timerMode = code;
        errorMessage = timerText = message;
    }

    /**
     * A shallow copy: the MusicItem and PlayMode references are shared with the source, not
     * cloned.
     */
    public void set(PlayerState s) {
        // Only the source's playingMusicItem is read; its musicItem is ignored, which matches
        // while the source keeps the pair equal.
        setMusicItem(s.playingMusicItem);
        playProgress = s.playProgress;
        playProgressUpdateTime = s.playProgressUpdateTime;
        bufferedProgress = s.bufferedProgress;
        position = s.position;
        playMode = s.playMode;
        speed = s.speed;
        playbackState = s.playbackState;
        stalled = s.stalled;
        preparing = s.preparing;
        prepared = s.prepared;
        audioSessionId = s.audioSessionId;
        // The source's timerMode and timerText are not read; they are rebuilt from its error code
        // and message.
        setError(s.errorCode, s.errorMessage);
        sleepTimerStarted = s.sleepTimerStarted;
        timeToStop = s.timeToStop;
        sleepTimerStartTime = s.sleepTimerStartTime;
        timeoutAction = s.timeoutAction;
    }
}

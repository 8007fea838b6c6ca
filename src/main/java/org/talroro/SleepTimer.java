package org.talroro;

/**
 * Stops or pauses playback once a time has passed.
 */
public interface SleepTimer {

    /** Starts the timer; {@code time} in milliseconds from now. */
    void startSleepTimer(long time, TimeoutAction action);

    void cancelSleepTimer();

    enum TimeoutAction {
        PAUSE, STOP
    }

    interface OnStateChangeListener {
        /** {@code time}: length in ms; {@code startTime}: SystemClock.elapsedRealtime() at start. */
        void onTimerStart(long time, long startTime, TimeoutAction action);

        void onTimerEnd();
    }
}

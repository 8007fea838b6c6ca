/*
 * Mirrors the player's sleep timer into the view model. A start stores the timeout in whole
 * seconds, marks the timer as running and starts the ticker that fills sleepTimerProgress. An end
 * stops that ticker and resets the progress and the running flag.
 */
package app.player.service.viewmodel;

import org.talroro.SleepTimer;

public class SleepTimerHandler implements SleepTimer.OnStateChangeListener {
    public final PlayerViewModel viewModel;

    public SleepTimerHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTimerStart(long time, long startTime, SleepTimer.TimeoutAction action) {
        viewModel.timeToStop.setValue((int) (time / 1000));
        viewModel.sleepTimerStarted.setValue(true);
        viewModel.sleepTimerTicker.start();
    }

    @Override
    public void onTimerEnd() {
        viewModel.sleepTimerTicker.stop();
        viewModel.sleepTimerProgress.setValue(0);
        viewModel.sleepTimerStarted.setValue(false);
    }
}

/*
 * On each tick, publishes the whole seconds elapsed since the player's sleep timer started into
 * the view model's sleepTimerProgress, or 0 when no timer runs.
 */
package app.player.service.viewmodel;

import android.os.SystemClock;

import app.player.service.util.ProgressTicker;

import org.talroro.PlayerState;

/** Seconds since the sleep timer started. */
public class SleepTimerCallback implements ProgressTicker.Callback {
    public final PlayerViewModel viewModel;

    public SleepTimerCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTick() {
        PlayerState state = viewModel.playerClient.playerState;
        // Integer division later drops the rest, so 65400 ms gives 65.
        long elapsed = state.sleepTimerStarted ? SystemClock.elapsedRealtime() - state.sleepTimerStartTime : 0;
        viewModel.sleepTimerProgress.setValue((int) (elapsed / 1000));
    }
}

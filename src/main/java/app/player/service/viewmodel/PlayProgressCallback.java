/*
 * Runs on each tick of the progress ticker and publishes an estimated progress in whole seconds.
 */
package app.player.service.viewmodel;

import android.os.SystemClock;

import app.player.service.util.ProgressTicker;

import org.talroro.PlayerClient;
import org.talroro.PlayerState;

/** Moves the play progress on from the last reported value while playing. */
public class PlayProgressCallback implements ProgressTicker.Callback {
    public final PlayerViewModel viewModel;

    public PlayProgressCallback(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTick() {
        PlayerClient client = viewModel.playerClient;
        PlayerState state = client.playerState;
        long progress = state.playProgress;
        // While playing and not stalled, the time since the last report is added: 30000 ms
        // reported 2500 ms ago gives 32500, shown as 32.
        if (client.isPlaying() && !state.stalled) {
            progress += SystemClock.elapsedRealtime() - state.playProgressUpdateTime;
        }
        viewModel.playProgress.setValue((int) (progress / 1000));
    }
}

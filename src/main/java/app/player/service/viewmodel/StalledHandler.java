/*
 * On a stall change, stores the stalled flag and the play position in whole seconds, then has the
 * view model recompute its playing state.
 */
package app.player.service.viewmodel;

import org.talroro.Player;

public class StalledHandler implements Player.OnStalledChangeListener {
    public final PlayerViewModel viewModel;

    public StalledHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onStalledChanged(boolean stalled, int playProgress, long updateTime) {
        viewModel.stalled.setValue(stalled);
        viewModel.playProgress.setValue(playProgress / 1000);
        viewModel.updatePlaying();
    }
}

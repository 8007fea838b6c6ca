/*
 * Sets the view model's preparing flag from the player's preparing and prepared events.
 */
package app.player.service.viewmodel;

import org.talroro.Player;

public class PrepareHandler implements Player.OnPrepareListener {
    public final PlayerViewModel viewModel;

    public PrepareHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPreparing() {
        viewModel.preparing.setValue(true);
    }

    @Override
    public void onPrepared(int audioSessionId) {
        // Cleared before the duration is read, and the client's ms duration is divided into whole
        // seconds.
        viewModel.preparing.setValue(false);
        // The duration may only be known once the item is prepared.
        viewModel.duration.setValue(viewModel.playerClient.getPlayingMusicItemDuration() / 1000);
    }
}

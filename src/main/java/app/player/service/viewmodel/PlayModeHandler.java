/*
 * Copies each play-mode change from the player into the view model's playMode LiveData, which the
 * screens observe.
 */
package app.player.service.viewmodel;

import app.player.service.PlayMode;

import org.talroro.Player;

public class PlayModeHandler implements Player.OnPlayModeChangeListener {
    public final PlayerViewModel viewModel;

    public PlayModeHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlayModeChanged(PlayMode playMode) {
        viewModel.playMode.setValue(playMode);
    }
}

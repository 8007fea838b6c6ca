/*
 * Copies each playback speed the player reports into the view model's speed LiveData.
 */
package app.player.service.viewmodel;

import org.talroro.Player;

public class SpeedHandler implements Player.OnSpeedChangeListener {
    public final PlayerViewModel viewModel;

    public SpeedHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSpeedChanged(float speed) {
        viewModel.speed.setValue(speed);
    }
}

/*
 * After a seek, shows the progress the player reports, cut to whole seconds; the update time and
 * the stall flag go unused.
 */
package app.player.service.viewmodel;

import org.talroro.Player;

public class SeekCompleteHandler implements Player.OnSeekCompleteListener {
    public final PlayerViewModel viewModel;

    public SeekCompleteHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSeekComplete(int progress, long updateTime, boolean stalled) {
        viewModel.playProgress.setValue(progress / 1000);
    }
}

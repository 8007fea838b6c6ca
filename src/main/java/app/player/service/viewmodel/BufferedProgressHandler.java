/*
 * Copies the player's buffered progress into the view model, divided by 1000 into whole seconds,
 * so 65500 becomes 65.
 */
package app.player.service.viewmodel;

import org.talroro.Player;

public class BufferedProgressHandler implements Player.OnBufferedProgressChangeListener {
    public final PlayerViewModel viewModel;

    public BufferedProgressHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onBufferedProgressChanged(int bufferedProgress) {
        viewModel.bufferedProgress.setValue(bufferedProgress / 1000);
    }
}

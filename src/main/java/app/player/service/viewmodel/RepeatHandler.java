/*
 * Sets the shown progress to zero when the player repeats an item.
 */
package app.player.service.viewmodel;

import org.talroro.Player;
import org.talroro.audio.MusicItem;

public class RepeatHandler implements Player.OnRepeatListener {
    public final PlayerViewModel viewModel;

    public RepeatHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRepeat(MusicItem musicItem, long repeatTime) {
        viewModel.playProgress.setValue(0);
    }
}

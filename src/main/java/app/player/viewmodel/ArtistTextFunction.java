/*
 * Turns a count of seconds into time text through PlayerViewModel.formatTime. FavoriteTextFunction
 * extends it and changes nothing, so both produce the same text.
 */
package app.player.viewmodel;

import androidx.arch.core.util.Function;

import app.player.service.viewmodel.PlayerViewModel;

/** The duration text beside the player's seek bar, "mm:ss". */
public class ArtistTextFunction implements Function<Integer, String> {

    public final PlayerViewModel viewModel;

    public ArtistTextFunction(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String apply(Integer seconds) {
        return PlayerViewModel.formatTime(seconds);
    }
}

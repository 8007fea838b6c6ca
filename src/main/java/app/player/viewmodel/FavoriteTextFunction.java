package app.player.viewmodel;

import app.player.service.viewmodel.PlayerViewModel;

/** The play position text beside the player's seek bar, "mm:ss". */
public class FavoriteTextFunction extends ArtistTextFunction {

    public FavoriteTextFunction(PlayerViewModel viewModel) {
        super(viewModel);
    }
}

/*
 * Turns the favorite state reported by PlayerStateHolder into a drawable id on
 * PlayerViewModel.favoriteIcon: ic_favorite_true for true, ic_favorite_false otherwise. setValue
 * requires the main thread, so this callback must arrive there.
 */
package app.navigation;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.ui.PlayerStateHolder;

public final class FavoriteIconListener implements PlayerStateHolder.StateCallback {

    public final PlayerViewModel viewModel;

    public FavoriteIconListener(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onStateChanged(boolean isFavorite) {
        viewModel.favoriteIcon
                .setValue(isFavorite ?
                        R.drawable.ic_favorite_true :
                        R.drawable.ic_favorite_false);
    }

}

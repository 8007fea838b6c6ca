/*
 * Publishes only the new queue position to the view model on each playlist change; the playlist
 * itself is not stored.
 */
package app.player.service.viewmodel;

import org.talroro.Player;
import org.talroro.playlist.Playlist;

public class PlaylistHandler implements Player.OnPlaylistChangeListener {
    public final PlayerViewModel viewModel;

    public PlaylistHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlaylistChanged(Playlist playlist, int position) {
        viewModel.playPosition.setValue(position);
    }
}

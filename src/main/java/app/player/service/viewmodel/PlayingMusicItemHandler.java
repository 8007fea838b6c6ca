/*
 * Fills the view model's item fields when the playing item changes. A null item resets every
 * field, and an empty title, artist or album falls back to the view model's default text.
 */
package app.player.service.viewmodel;

import android.text.TextUtils;

import org.talroro.Player;
import org.talroro.audio.MusicItem;

public class PlayingMusicItemHandler implements Player.OnPlayingMusicItemChangeListener {
    public final PlayerViewModel viewModel;

    public PlayingMusicItemHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlayingMusicItemChanged(MusicItem item, int position, int playProgress) {
        PlayerViewModel vm = viewModel;
        vm.title.setValue(item == null || TextUtils.isEmpty(item.title) ? vm.defaultTitle : item.title);
        vm.artist.setValue(item == null || TextUtils.isEmpty(item.artist) ? vm.defaultArtist : item.artist);
        vm.album.setValue(item == null || TextUtils.isEmpty(item.album) ? vm.defaultAlbum : item.album);
        // iconUri is copied as it is, even when empty, while duration and progress go from ms to
        // whole seconds.
        vm.iconUri.setValue(item == null ? "" : item.iconUri);
        vm.duration.setValue(item == null ? 0 : item.duration / 1000);
        vm.playProgress.setValue(playProgress / 1000);
        // Set last, so observers of the item already find the text fields updated.
        vm.playingMusicItem.setValue(item);
    }
}

/*
 * Starts a new lyric fetch each time the playing track changes, but only while
 * MusicConverter.referrerOpened is true.
 */
package app.lyric;

import androidx.lifecycle.MutableLiveData;

import app.player.ui.MusicConverter;

import org.talroro.Player;
import org.talroro.audio.MusicItem;

public class PlayerListener implements Player.OnPlayingMusicItemChangeListener {
    public final LyricViewModel viewModel;

    public PlayerListener(LyricViewModel lyricViewModel) {
        this.viewModel = lyricViewModel;
    }

    @Override
    public void onPlayingMusicItemChanged(MusicItem musicItem, int position, int playProgress) {
        if (MusicConverter.referrerOpened && musicItem != null) {
            MutableLiveData<Boolean> loading = this.viewModel.loading;
            if (loading != null) {
                // setValue requires the main thread, so this callback must arrive on it.
                loading.setValue(true);
            }
            // Empty search terms make LyricFetchTask search by the track's title and artist.
            this.viewModel.searchLyric(musicItem.title, musicItem.artist, "", "");
        }
    }
}

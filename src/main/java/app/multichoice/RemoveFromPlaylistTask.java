/*
 * RxJava Single source that removes the given songs from the named playlist while holding the
 * store's lock, then emits TRUE. If no playlist has that name, one is created first, so the
 * removal and the store update run on it either way.
 */
package app.multichoice;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.List;
import java.util.Objects;

public final class RemoveFromPlaylistTask implements io.reactivex.SingleOnSubscribe {

    public final String playlistName;
    public final List songs;

    public RemoveFromPlaylistTask(String playlistName, List songs) {
        this.playlistName = playlistName;
        this.songs = songs;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();

        synchronized (store) {
            Objects.requireNonNull(playlistName);
            Objects.requireNonNull(songs);
            FavoritePlaylist favoritePlaylist = null;
            if (AppStore.exists(playlistName)) {
                favoritePlaylist = store.getPlaylist(playlistName);
            } else {
                favoritePlaylist = store.createPlaylist(playlistName);
            }

            // When the store returns null, the update is skipped, but TRUE is still emitted below.
            if (favoritePlaylist != null) {
                favoritePlaylist.getMusics().removeAll(songs);
                store.updatePlaylist(favoritePlaylist);
            }
        }
        emitter.onSuccess(Boolean.TRUE);
    }

}

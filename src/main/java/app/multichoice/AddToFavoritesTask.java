/*
 * Adds a list of songs to the playlist named "__favorite" as an RxJava Single source, creating
 * that playlist first when the store lacks it, then emits TRUE.
 */
package app.multichoice;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.List;
import java.util.Objects;

public final class AddToFavoritesTask implements io.reactivex.SingleOnSubscribe {

    public final List songs;

    public AddToFavoritesTask(List songs) {
        this.songs = songs;
    }

    @Override
    public final void subscribe(io.reactivex.SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();
        // Locking on the store singleton makes this lookup-or-create and update run one at a time
        // with other code that locks the store, such as RemoveFromPlaylistTask.
        synchronized (store) {
            Objects.requireNonNull(songs);
            FavoritePlaylist favoritePlaylist = null;
            if (AppStore.exists("__favorite")) {
                favoritePlaylist = store.getPlaylist("__favorite");
            } else {
                favoritePlaylist = store.createPlaylist("__favorite");
            }

            if (favoritePlaylist != null) {
                favoritePlaylist.getMusics().addAll(songs);
                store.updatePlaylist(favoritePlaylist);
            }

        }
        emitter.onSuccess(Boolean.TRUE);
    }

}

/*
 * Runs as an Rx Single source that appends the given music to the store's favourites playlist,
 * writes that playlist back through the store and then emits true.
 */
package app.ui.dialog;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.List;

public final class AddToPlaylistAction implements SingleOnSubscribe {
    public final List musics;

    public AddToPlaylistAction(List musics) {
        this.musics = musics;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();
        FavoritePlaylist playlist = store.getFavorites();
        playlist.getMusics().addAll(musics);
        store.updatePlaylist(playlist);
        // Success is emitted only after updatePlaylist returns; an exception before this point
        // means no true value is emitted.
        emitter.onSuccess(Boolean.TRUE);
    }
}

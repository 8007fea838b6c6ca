/*
 * Wraps a favorite-state lookup for one music item as a Single source that emits a boolean.
 */
package app.detail.album;

import app.store.AppStore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.pelnotra.store.Music;

public final class AlbumFavoriteStateEmitter implements SingleOnSubscribe {

    public final Music music;

    public AlbumFavoriteStateEmitter(Music music) {
        this.music = music;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        var music = this.music;
        var isFavorite = AppStore.getInstance().isFavorite(music);
        // The lookup runs on the subscribing thread, and the result is dropped if the subscriber
        // has already disposed.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(isFavorite);
        }
    }
}

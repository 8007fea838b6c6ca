/*
 * Single source that fetches the store's favorites playlist, gives it an items loader if it has
 * none, and emits it unless the subscriber has already disposed. The one shared instance serves
 * every SubscribeAction reload.
 */
package app.favorite;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class LoadFavoritesTask implements SingleOnSubscribe {
    public static final LoadFavoritesTask instance = new LoadFavoritesTask();

    @Override
    public void subscribe(SingleEmitter emitter) {
        FavoritePlaylist playlist = AppStore.getInstance().getFavorites();
        if (playlist.loader == null) playlist.loader = playlist.new ItemsLoader();
        if (!emitter.isDisposed()) {
            emitter.onSuccess(playlist);
        }
    }
}

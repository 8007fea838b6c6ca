package app.favorite;

import app.store.AppStore;
import app.store.FavoritePlaylist;

/**
 * Shared stateless instance; each run reads the store's favorites playlist.
 */
public final class LoadFavoritesTask implements e.b.h_2 {
    public static final LoadFavoritesTask instance = new LoadFavoritesTask();

    @Override
    public void a(e.b.f_2 emitter) {
        FavoritePlaylist playlist = AppStore.getInstance().getFavorites();
        // The items loader is created lazily, as in loadMusic.
        if (playlist.loader == null) playlist.loader = playlist.new ItemsLoader();
        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        if (!createEmitter.g()) {
            createEmitter.b(playlist);
        }
    }
}

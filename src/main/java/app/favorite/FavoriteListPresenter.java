/*
 * Backs the favorites music list. loadMusic pulls the favorites playlist from the shared AppStore,
 * and removals go straight to the store. setSortOrder asks the store to re-sort, then refreshes
 * the list through ReloadAction. init registers a SubscribeAction, so each store change starts an
 * asynchronous reload whose Disposable is kept in favoritesDisposable. onCleared undoes both, but
 * only when the base class reports that it was initialized. getSortOrder and ReloadAction read
 * favorites, so loadMusic must have run before them.
 */
package app.favorite;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.disposables.Disposable;

import musiclist.viewmodel.MusicListViewModel;

import java.util.List;

import org.pelnotra.store.Music;

/**
 * Favorites list view model; registers a store change listener in init and removes it in onCleared().
 */
public class FavoriteListPresenter extends MusicListViewModel {
    public FavoritePlaylist favorites;
    public AppStore.ChangeListener subscriber;
    public Disposable favoritesDisposable;

    @Override
    public void onCleared() {
        super.onCleared();
        if (!initialized) {
            return;
        }
        AppStore.getInstance().removeChangeListener(subscriber);
        if (favoritesDisposable != null && !favoritesDisposable.isDisposed()) {
            favoritesDisposable.dispose();
        }
    }

    @Override
    public FavoritePlaylist.SortOrder getSortOrder() {
        return favorites.entity.sortOrder;
    }

    @Override
    public List<Music> loadMusic() {
        favorites = AppStore.getInstance().getFavorites();
        // The loader is created only when missing, so later loads reuse the existing one.
        if (favorites.loader == null) favorites.loader = favorites.new ItemsLoader();
        return favorites.getMusics();
    }

    @Override
    public void removeMusic(Music music) {
        AppStore.getInstance().removeMusic(music);
    }

    @Override
    public void setSortOrder(FavoritePlaylist.SortOrder order) {
        AppStore.getInstance().sortPlaylist(favorites, order, new ReloadAction(this));
    }

    @Override
    public void init(String key) {
        super.init(key);
        subscriber = new SubscribeAction(this);
        AppStore.getInstance().addChangeListener(subscriber);
    }
}

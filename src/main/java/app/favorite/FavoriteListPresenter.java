package app.favorite;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import musiclist.viewmodel.MusicListViewModel;

import java.util.List;

import org.pelnotra.store.Music;

/**
 * Favorites list view model; registers a store change listener in init and removes it in a().
 */
public class FavoriteListPresenter extends MusicListViewModel {
    public FavoritePlaylist favorites;
    public AppStore.ChangeListener subscriber;
    public e.b.k.b_2 disposable2;

    @Override
    public void a() {
        super.a();
        // Before init there is no subscriber registered and no load to cancel.
        if (!initialized) {
            return;
        }
        AppStore.getInstance().removeChangeListener(subscriber);
        if (disposable2 != null && !disposable2.g()) {
            disposable2.d();
        }
    }

    @Override
    public FavoritePlaylist.SortOrder getSortOrder() {
        // Needs favorites already set by loadMusic or a finished load.
        return favorites.state.sortOrder;
    }

    @Override
    public List<Music> loadMusic() {
        favorites = AppStore.getInstance().getFavorites();
        // Creates the items loader on first use so getMusics has one.
        if (favorites.loader == null) favorites.loader = favorites.new ItemsLoader();
        return favorites.getMusics();
    }

    @Override
    public void removeMusic(Music music) {
        AppStore.getInstance().removeMusic(music);
    }

    @Override
    public void setSortOrder(FavoritePlaylist.SortOrder order) {
        // ReloadAction redraws the list when the store reports completion.
        AppStore.getInstance().setSortOrder(favorites, order, new ReloadAction(this));
    }

    @Override
    public void init(String key) {
        super.init(key);
        subscriber = new SubscribeAction(this);
        AppStore.getInstance().addChangeListener(subscriber);
    }
}

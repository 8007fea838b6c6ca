package app.browser.musiclist;

import androidx.lifecycle.ViewModel;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Holds every playlist for the browser and keeps it in step with the store until cleared.
 */
public class MusicListViewModel extends ViewModel {

    /**
     * Starts as an empty list rather than null, so readers that require a non-null value work
     * before loading ends.
     */
    public final b.l.q<List<FavoritePlaylist>> musicListLiveData = new b.l.q<>(Collections.emptyList());
    public final Comparator<FavoritePlaylist> nameComparator = new Comparator<>() {
        public k.a.a_2 comparator = new k.a.a_2();

        @Override
        public int compare(FavoritePlaylist o1, FavoritePlaylist o2) {
            return comparator.compare(o1.musicList.name, o2.musicList.name);
        }
    };

    public e.b.k.b_2 loadDisposable;
    public e.b.k.b_2 nameDisposable;
    public e.b.k.b_2 sizeDisposable;
    public AppStore.PathListener musicListChangeListener;

    public MusicListViewModel() {
        // Loads all playlists once, at construction. The result is written into musicListLiveData.
        loadDisposable = e.b.e_2.a(new LoadAllMusicListsTask(this))
                .h(e.b.p.a_2.b)
                .b(e.b.j.a.a_2.a())
                .e(musicListLiveData::j, e.b.n.b.a_2.d);
        musicListChangeListener = new MusicListNameListener(this);
        var registry = AppStore.getInstance();
        var listener = musicListChangeListener;
        // Locks on the store while touching its listener list. The contains check stops the same
        // listener being added twice.
        synchronized (registry) {
            Objects.requireNonNull(listener);
            if (!registry.listeners.contains(listener)) {
                registry.listeners.add(listener);
            }
        }
    }

    /**
     * Releases every subscription and unregisters from the store, so nothing calls back into this
     * view model after it is cleared.
     */
    @Override
    public void onCleared() {
        if (loadDisposable != null && !loadDisposable.g()) {
            loadDisposable.d();
        }
        if (nameDisposable != null && !nameDisposable.g()) {
            nameDisposable.d();
        }
        if (sizeDisposable != null && !sizeDisposable.g()) {
            sizeDisposable.d();
        }
        var registry = AppStore.getInstance();
        var listener = musicListChangeListener;
        synchronized (registry) {
            if (listener != null) {
                registry.listeners.remove(listener);
            }
        }
    }

    public boolean isNameAvailable(String name) {
        // An empty name counts as available. Any other name is available only if the store does
        // not already use it.
        return name.isEmpty() || AppStore.getInstance().isNameUnused(name);
    }
}

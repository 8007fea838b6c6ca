/*
 * Holds the playlist list for the browser screen. The constructor starts a background load into
 * musicListLiveData and registers a path listener with the AppStore singleton. onCleared disposes
 * any pending subscriptions and unregisters that listener. The live data starts as an empty list,
 * so observers don't see null before the load finishes. The name checks reject empty names,
 * reserved names and names already in use.
 */
package app.browser.musiclist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import pinyin.util.PinyinComparator;

public class MusicListViewModel extends ViewModel {

    public final MutableLiveData<List<FavoritePlaylist>> musicListLiveData = new MutableLiveData<>(Collections.emptyList());
    /**
     * Orders playlists by passing their entity names to a PinyinComparator.
     */
    public final Comparator<FavoritePlaylist> nameComparator = new Comparator<>() {
        public PinyinComparator comparator = new PinyinComparator();

        @Override
        public int compare(FavoritePlaylist o1, FavoritePlaylist o2) {
            return comparator.compare(o1.entity.name, o2.entity.name);
        }
    };

    public Disposable loadDisposable;
    public Disposable nameDisposable;
    public Disposable sizeDisposable;
    public AppStore.PathListener musicListChangeListener;

    public MusicListViewModel() {
        // The load runs on the io scheduler, and its result is set on the main thread, because
        // setValue must be called there.
        loadDisposable = Single.create(new LoadAllMusicListsTask(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(musicListLiveData::setValue);
        musicListChangeListener = new MusicListNameListener(this);
        var registry = AppStore.getInstance();
        var listener = musicListChangeListener;
        // Registration holds the store instance's lock, the same lock onCleared holds for removal,
        // and skips the add if the listener is already present.
        synchronized (registry) {
            Objects.requireNonNull(listener);
            if (!registry.pathListeners.contains(listener)) {
                registry.pathListeners.add(listener);
            }
        }
    }

    @Override
    public void onCleared() {
        // Each subscription is disposed only if it is set and still live, so null fields are
        // skipped.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (nameDisposable != null && !nameDisposable.isDisposed()) {
            nameDisposable.dispose();
        }
        if (sizeDisposable != null && !sizeDisposable.isDisposed()) {
            sizeDisposable.dispose();
        }
        var registry = AppStore.getInstance();
        var listener = musicListChangeListener;
        synchronized (registry) {
            if (listener != null) {
                registry.pathListeners.remove(listener);
            }
        }
    }

    public boolean isNameAvailable(String name) {
        // An empty name counts as available here; isIllegalName rejects it on its own check.
        return name.isEmpty() || AppStore.getInstance().isNameUnused(name);
    }

    /** Empty, reserved or already used names cannot name a playlist. */
    public boolean isIllegalName(String name) {
        return name.isEmpty() || name.equals("__local_music") || name.equals("__favorite") || !isNameAvailable(name);
    }
}

package app.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;
import org.pelnotra.store.MusicListEntity;
import app.util.AppUtils;

/**
 * The app's database: songs, song lists and play history. Callers lock this instance around
 * each access, so its own methods lock it too.
 */
public final class AppStore {

    public interface CompletionCallback {
        void onComplete();
    }

    public interface ChangeListener {
        void onChange();
    }

    public interface PathListener {
        void onChanged(String name);
    }

    public interface LocalMusicListener {
        void onLocalMusicChanged();
    }

    private static final String LOCAL_MUSIC = "__local_music";
    private static final String FAVORITE = "__favorite";
    private static final AppStore INSTANCE = new AppStore();

    public BoxStore boxStore;
    public Box<Music> musicBox;
    public Box<HistoryEntity> historyBox;
    public Box<MusicListEntity> musicListBox;
    public Handler handler;
    // Names of the user's lists; the built-in lists are not in it.
    public final Set<String> musicListNames = new HashSet<>();
    public final List<ChangeListener> changeListeners = new CopyOnWriteArrayList<>();
    public final List<PathListener> pathListeners = new CopyOnWriteArrayList<>();
    // Set by the local music screen, told on the main thread when the local list changes.
    public volatile LocalMusicListener localMusicListener;
    public volatile Music currentMusic;

    public static AppStore getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        AppStore store = INSTANCE;
        synchronized (store) {
            // A new Application in the same process (tests) reopens the store.
            if (store.boxStore != null) {
                store.boxStore.close();
            }
            try {
                store.boxStore = AppUtils.boxStoreBuilder().androidContext(context.getApplicationContext()).build();
            } catch (LinkageError e) {
                // ObjectBox's native library is missing for this machine: the store stays closed.
                store.boxStore = null;
                Log.e("AppStore", "ObjectBox cannot load here", e);
                return;
            }
            store.musicBox = store.boxStore.boxFor(Music.class);
            store.historyBox = store.boxStore.boxFor(HistoryEntity.class);
            store.musicListBox = store.boxStore.boxFor(MusicListEntity.class);
            store.handler = new Handler(Looper.getMainLooper());
            store.musicListNames.clear();
            // Runs on this thread, as no scheduler is given.
            Single.create(new PlaylistLoader(store)).subscribe();
        }
    }

    public static boolean exists(String name) {
        AppStore store = INSTANCE;
        synchronized (store) {
            store.ensureOpen();
            return store.musicListBox.query().equal(MusicListEntityInfo.NAME, name).build().count() > 0;
        }
    }

    public synchronized void ensureOpen() {
        if (boxStore == null) {
            throw new IllegalStateException("AppStore.init(Context) was not called");
        }
    }

    public synchronized void addChangeListener(ChangeListener listener) {
        if (!changeListeners.contains(listener)) {
            changeListeners.add(listener);
        }
    }

    public synchronized void removeChangeListener(ChangeListener listener) {
        changeListeners.remove(listener);
    }

    public synchronized FavoritePlaylist getFavorites() {
        return createPlaylist(FAVORITE);
    }

    public synchronized FavoritePlaylist getLocalMusicList() {
        return createPlaylist(LOCAL_MUSIC);
    }

    // The list of that name, or null.
    public synchronized FavoritePlaylist getPlaylist(String name) {
        ensureOpen();
        MusicListEntity entity = musicListBox.query().equal(MusicListEntityInfo.NAME, name).build().findFirst();
        return entity == null ? null : new FavoritePlaylist(entity);
    }

    // The list of that name, created empty when there is none.
    public synchronized FavoritePlaylist createPlaylist(String name) {
        FavoritePlaylist playlist = getPlaylist(name);
        if (playlist == null) {
            MusicListEntity entity = new MusicListEntity(0, name, 0, FavoritePlaylist.SortOrder.BY_ADD_TIME, null);
            musicListBox.put(entity);
            if (!isBuiltInName(name)) {
                musicListNames.add(name);
            }
            playlist = new FavoritePlaylist(entity);
        }
        return playlist;
    }

    public synchronized boolean isNameUnused(String name) {
        return !isBuiltInName(name) && !musicListNames.contains(name);
    }

    // The name itself when free, else the name with the first free number appended.
    public synchronized String toValidName(String name) {
        String validName = name;
        for (int i = 2; !isNameUnused(validName); i++) {
            validName = name + " (" + i + ")";
        }
        return validName;
    }

    public boolean isBuiltInMusicList(FavoritePlaylist playlist) {
        return isBuiltInName(playlist.entity.name);
    }

    private static boolean isBuiltInName(String name) {
        return LOCAL_MUSIC.equals(name) || FAVORITE.equals(name);
    }

    // Saves the list's songs, their order and count, then tells the listeners on the main thread.
    public synchronized void updatePlaylist(FavoritePlaylist playlist) {
        ensureOpen();
        MusicListEntity entity = playlist.entity;
        List<Music> musics = playlist.getMusics();
        // Reloaded from the database, so changes made through another copy of the list are replaced.
        entity.musicElements.reset();
        entity.musicElements.clear();
        entity.musicElements.addAll(musics);
        ByteBuffer order = ByteBuffer.allocate(musics.size() * 8);
        for (Music music : musics) {
            order.putLong(music.id);
        }
        entity.orderBytes = order.array();
        entity.size = musics.size();
        musicListBox.put(entity);
        handler.post(new ListenersNotifier(this));
        if (LOCAL_MUSIC.equals(entity.name)) {
            handler.post(this::notifyLocalMusicChanged);
        } else if (!FAVORITE.equals(entity.name)) {
            handler.post(new PathChangedNotifier(this, entity.name));
        }
    }

    private void notifyLocalMusicChanged() {
        LocalMusicListener listener = localMusicListener;
        if (listener != null) {
            listener.onLocalMusicChanged();
        }
    }

    // Sorts and saves the list off the main thread; the callback runs on the main thread even on failure.
    public void sortPlaylist(FavoritePlaylist playlist, FavoritePlaylist.SortOrder order, CompletionCallback callback) {
        Single.fromCallable(Executors.callable(new SortTask(this, playlist, order), Boolean.TRUE))
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorHandler(this, callback)::onError);
    }

    public synchronized boolean isFavorite(Music music) {
        return isFavorite(music.id);
    }

    public synchronized boolean isFavorite(long musicId) {
        return indexOf(getFavorites().getMusics(), musicId) >= 0;
    }

    public synchronized void toggleFavorite(Music music) {
        FavoritePlaylist favorites = getFavorites();
        List<Music> musics = favorites.getMusics();
        int index = indexOf(musics, music.id);
        if (index < 0) {
            musics.add(music);
        } else {
            musics.remove(index);
        }
        updatePlaylist(favorites);
    }

    // Removes the song from the favourites.
    public synchronized void removeMusic(Music music) {
        FavoritePlaylist favorites = getFavorites();
        int index = indexOf(favorites.getMusics(), music.id);
        if (index >= 0) {
            favorites.getMusics().remove(index);
            updatePlaylist(favorites);
        }
    }

    private static int indexOf(List<Music> musics, long musicId) {
        for (int i = 0; i < musics.size(); i++) {
            if (musics.get(i).id == musicId) {
                return i;
            }
        }
        return -1;
    }

    public void setCurrentMusic(Music music) {
        currentMusic = music;
    }
}

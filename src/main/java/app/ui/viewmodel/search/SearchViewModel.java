/*
 * Runs a search each time query changes, once init has set the scope. The text is trimmed and
 * lower-cased, the songs of the scope are loaded and filtered on an IO thread, and results and
 * message are set on the main thread. Each new query disposes the running search, so only the
 * latest one can publish.
 */
package app.ui.viewmodel.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.musicplayer.mp3player.equalizergo.R;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.pelnotra.store.Music;

/**
 * Searches one scope (type 1 a music list, 2 an artist, 3 an album, else all songs) for songs
 * whose title, artist or album contains the query, ignoring case.
 */
public class SearchViewModel extends AndroidViewModel {

    public final MutableLiveData<String> query = new MutableLiveData<>("");
    public final MutableLiveData<List<Music>> results = new MutableLiveData<>(Collections.emptyList());
    public final MutableLiveData<String> message = new MutableLiveData<>("");

    private int type;
    private String key;
    private boolean initialized;
    private Disposable searching;
    private final Observer<String> queryObserver = this::search;

    public SearchViewModel(@NonNull Application application) {
        super(application);
    }

    public void init(int type, String key) {
        // Later calls are ignored, so the first type and key stay for the life of the view model.
        if (initialized) return;
        initialized = true;
        this.type = type;
        this.key = key;
        // observeForever calls search at once with the current value, "" at first, which clears
        // the results.
        query.observeForever(queryObserver);
    }

    private void search(String text) {
        // Disposing drops the older search's result so it cannot overwrite a newer one, though its
        // filtering may still run to the end.
        if (searching != null) {
            searching.dispose();
        }
        // Blank input clears results and message without touching the store.
        if (text == null || text.trim().isEmpty()) {
            results.setValue(Collections.emptyList());
            message.setValue("");
            return;
        }
        // Locale.ROOT keeps lower-casing the same on every device locale, matching the
        // lower-casing in contains below.
        String word = text.trim().toLowerCase(Locale.ROOT);
        // subscribe gets no error consumer, so a failing store query goes to RxJava's global error
        // handler.
        searching = Single.fromCallable(() -> filter(loadScope(), word))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> {
                    results.setValue(found);
                    // An empty result shows the no-result text, and otherwise the message is
                    // cleared.
                    message.setValue(found.isEmpty() ? getApplication().getString(R.string.search_no_result) : "");
                });
    }

    private List<Music> loadScope() {
        AppStore store = AppStore.getInstance();
        if (type == 1) {
            // getPlaylist locks the store itself. The songs are copied, so filtering does not walk
            // the list the store holds, and a missing list gives no results.
            FavoritePlaylist list = store.getPlaylist(key);
            return list == null ? Collections.emptyList() : new ArrayList<>(list.getMusics());
        }
        // Locked as AppStore expects of its callers, and ensureOpen throws if init was never
        // called.
        synchronized (store) {
            store.ensureOpen();
            QueryBuilder<Music> builder = store.musicBox.query();
            if (type == 2) {
                builder.equal(MusicInfo.ARTIST, key);
            } else if (type == 3) {
                builder.equal(MusicInfo.ALBUM, key);
            }
            // Types 2 and 3 match the artist or album exactly, and any other type returns every
            // song.
            return builder.build().find();
        }
    }

    private static List<Music> filter(List<Music> musics, String word) {
        List<Music> found = new ArrayList<>();
        for (Music music : musics) {
            // A song matches if any of the three fields contains the word, and null fields never
            // match.
            if (contains(music.getTitle(), word) || contains(music.getArtist(), word) || contains(music.getAlbum(), word)) {
                found.add(music);
            }
        }
        return found;
    }

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word);
    }

    @Override
    protected void onCleared() {
        // observeForever is not tied to a lifecycle, so without this the query LiveData would keep
        // this view model reachable.
        query.removeObserver(queryObserver);
        if (searching != null) {
            searching.dispose();
        }
    }
}

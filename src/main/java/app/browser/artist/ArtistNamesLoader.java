/*
 * Reads the distinct artist values of all stored music entries through an ObjectBox property query
 * with no conditions and emits them as the Single's result. ArtistBrowserViewModel subscribes it
 * on the IO scheduler. The store object is the lock shared with the other store tasks and is held
 * while opening and querying, so those steps don't overlap with them.
 */
package app.browser.artist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.store.AppStore;
import app.store.MusicInfo;

import io.objectbox.Property;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelnotra.store.Music;

public final class ArtistNamesLoader implements SingleOnSubscribe<List<String>> {
    public static final ArtistNamesLoader INSTANCE = new ArtistNamesLoader();

    @Override
    public final void subscribe(SingleEmitter<List<String>> emitter) {
        AppStore store = AppStore.getInstance();
        ArrayList artists;
        synchronized (store) {
            store.ensureOpen();
            Query<Music> query = store.musicBox.query().build();
            Property<Music> artistProperty = MusicInfo.ARTIST;
            PropertyQuery propertyQuery = query.property(artistProperty);
            // distinct values only
            propertyQuery.distinct();
            List names = Arrays.asList(propertyQuery.findStrings());
            artists = new ArrayList<>(names);
        }
        // Skips delivery if the subscriber has already disposed, for example after the ViewModel
        // was cleared.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(artists);
        }
    }
}

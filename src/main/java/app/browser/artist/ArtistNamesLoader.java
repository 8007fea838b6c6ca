package app.browser.artist;

import e.b.f_2;
import e.b.h_2;

import app.store.AppStore;
import app.store.MusicInfo;

import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelnotra.store.Music;

/**
 * Emits one list holding the distinct artist values of all stored music, in the order the query
 * returns them.
 */
public final class ArtistNamesLoader implements h_2 {
    public static final ArtistNamesLoader INSTANCE = new ArtistNamesLoader();

    @Override
    public final void a(f_2 emitter) {
        AppStore store = AppStore.getInstance();
        ArrayList artists;
        // The store lock covers only the query. The list is handed on after the lock is released.
        synchronized (store) {
            store.checkInit();
            Query<Music> query = store.musicBox.h().z();
            e.a.h_2<Music> artistProperty = MusicInfo.ARTIST;
            PropertyQuery propertyQuery = new PropertyQuery(query, artistProperty);
            // distinct values only
            propertyQuery.d = true;
            List names = Arrays.asList(propertyQuery.a());
            // Arrays.asList returns a fixed-size view over the query's array, so it is copied into
            // an ArrayList.
            artists = new ArrayList<>(names);
        }
        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        if (!createEmitter.g()) {
            createEmitter.b(artists);
        }
    }
}

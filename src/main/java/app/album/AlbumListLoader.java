package app.album;

import e.b.h_2;

import app.store.AppStore;
import app.store.MusicInfo;

import io.objectbox.Property;
import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.pelnotra.store.Music;

/**
 * Emits the album list once per subscription. The value is a fresh ArrayList built from the album
 * property query.
 */
public final class AlbumListLoader implements h_2 {

    public static final AlbumListLoader INSTANCE = new AlbumListLoader();

    @Override
    public final void a( e.b.f_2 emitter) {
        AppStore store = AppStore.getInstance();
        ArrayList whenEmittedByBoxStore = null;
        // The lock covers prepare and the query, so they don't interleave with other code that
        // synchronizes on the store.
        synchronized (store) {
            store.prepare();
            Query<Music> queryBuilder = store.musicBox.h().z();
            Property<Music> property = MusicInfo.ALBUM;
            PropertyQuery query = new PropertyQuery(queryBuilder,property);
            query.d = true;
            List result = Arrays.asList(query.a());
            // The copy makes the emitted list mutable and independent of the query's array.
            whenEmittedByBoxStore = new ArrayList(result);
        }
        // The result is handed on only while g() is false.
        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3)emitter;
        if (!createEmitter.g()) {
            createEmitter.b(whenEmittedByBoxStore);
        }
    }
}

package app.album;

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

/**
 * Emits the album list once per subscription. The value is a fresh ArrayList built from the album
 * property query.
 */
public final class AlbumListLoader implements SingleOnSubscribe<List<String>> {

    public static final AlbumListLoader INSTANCE = new AlbumListLoader();

    @Override
    public final void subscribe( SingleEmitter<List<String>> emitter) {
        AppStore store = AppStore.getInstance();
        ArrayList whenEmittedByBoxStore = null;
        // The lock covers ensureOpen and the query, so they don't interleave with other code that
        // synchronizes on the store.
        synchronized (store) {
            store.ensureOpen();
            Query<Music> queryBuilder = store.musicBox.query().build();
            Property<Music> property = MusicInfo.ALBUM;
            PropertyQuery query = queryBuilder.property(property);
            query.distinct();
            List result = Arrays.asList(query.findStrings());
            // The copy makes the emitted list mutable and independent of the query's array.
            whenEmittedByBoxStore = new ArrayList(result);
        }
        // The result is handed on only while isDisposed() is false.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(whenEmittedByBoxStore);
        }
    }
}

/*
 * Runs as an Rx Single source over a list of scanned music, making two passes against the
 * ObjectBox music box. The first pass looks up each uri to give the music its stored id, and saves
 * the unsaved ones in one put. The second pass counts, for each uri, the links from lists named
 * __local_music. The music with no such link is emitted as the result.
 */
package app.ui.dialog;

import io.objectbox.Property;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.objectbox.query.PropertyQuery;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import app.store.AppStore;
import app.store.MusicInfo;
import app.store.MusicListEntityInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.pelnotra.dialog.ScannerDialog;
import org.pelnotra.store.Music;

public final class ScanTask implements SingleOnSubscribe {
    public final ScannerDialog.ScannerViewModel viewModel;
    public final List musics;

    public ScanTask(ScannerDialog.ScannerViewModel viewModel, List musics) {
        this.viewModel = viewModel;
        this.musics = musics;
    }

    // Saves the scanned music that is not stored yet, then emits the music that is not in the local music list.
    @Override
    public final void subscribe(SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();
        AppStore queryStore = AppStore.getInstance();
        ArrayList<Music> newMusics = new ArrayList<>();
        for (Music music : (List<Music>) musics) {
            String uri = music.getUri();
            long id;
            synchronized (queryStore) {
                // A null uri throws here, which ends the scan before anything is saved.
                Objects.requireNonNull(uri);
                QueryBuilder<Music> builder = queryStore.musicBox.query();
                builder.equal(MusicInfo.URI, uri);
                Query query = builder.build();
                Property<Music> idProperty = MusicInfo.ID;
                PropertyQuery propertyQuery = query.property(idProperty);
                Long result = propertyQuery.findLong();
                // findLong gives null when no music has this uri, and that is stored as id 0. A
                // new file gets 0, while a known one takes its stored id, such as 42.
                if (result == null) {
                    id = 0L;
                } else {
                    id = result;
                }
            }
            music.id = id;
            // An id of zero or less marks the music as new, so only such music reaches the single
            // put below.
            if (id <= 0L) {
                newMusics.add(music);
            }
        }
        synchronized (store) {
            // ensureOpen runs before the write, under a lock on the store like the lookups.
            store.ensureOpen();
            // During put, ObjectBox assigns fresh ids to entities whose id is 0, so after this
            // every scanned music carries a stored id.
            store.musicBox.put(newMusics);
        }
        AppStore countStore = AppStore.getInstance();
        ArrayList result = new ArrayList<>();
        for (Music music : (List<Music>) musics) {
            String uri = music.getUri();
            boolean isLocalMusic;
            synchronized (countStore) {
                Objects.requireNonNull(uri);
                QueryBuilder<Music> builder = countStore.musicBox.query();
                builder.equal(MusicInfo.URI, uri);
                // The backlink goes from the music to the lists that hold it, so a count above
                // zero means the music is already in the list named __local_music.
                builder.backlink(MusicListEntityInfo.MUSIC_RELATION).equal(MusicListEntityInfo.NAME, "__local_music");
                isLocalMusic = builder.build().count() > 0L;
            }
            if (!isLocalMusic) {
                result.add(music);
            }
        }
        emitter.onSuccess(result);
    }
}

package app.ui.dialog;

import e.a.j.b_2;
import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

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

/**
 * Background task for the scanner dialog; every scanned music is looked up in the store by its
 * uri.
 */
public final class ScanTask implements h_2 {
    public final ScannerDialog.ScannerViewModel viewModel;
    public final List musics;

    public ScanTask(ScannerDialog.ScannerViewModel viewModel, List musics) {
        this.viewModel = viewModel;
        this.musics = musics;
    }

    // Saves the scanned music that is not stored yet, then emits the music that is not in the local music list.
    @Override
    public final void a(f_2 emitter) {
        AppStore store = AppStore.getInstance();
        AppStore queryStore = AppStore.getInstance();
        ArrayList<Music> newMusics = new ArrayList<>();
        for (Music music : (List<Music>) musics) {
            String uri = music.getUri();
            long id;
            // Each lookup holds the lock on the store instance, so it does not interleave with
            // other locked store access.
            synchronized (queryStore) {
                // A music with a null uri throws here and ends the whole scan.
                Objects.requireNonNull(uri);
                QueryBuilder<Music> builder = queryStore.musicBox.h();
                builder.D(MusicInfo.uri, uri);
                Query query = builder.z();
                e.a.h_2<Music> idProperty = MusicInfo.id;
                PropertyQuery propertyQuery = new PropertyQuery(query, idProperty);
                Long result = (Long) query.d(new b_2(propertyQuery));
                // No stored match leaves the id at 0, which marks the music as new.
                if (result == null) {
                    id = 0L;
                } else {
                    id = result;
                }
            }
            // Every music gets the looked-up id written back, so music already stored carries its
            // stored id.
            music.id = id;
            if (id <= 0L) {
                newMusics.add(music);
            }
        }
        synchronized (store) {
            store.prepare();
            store.musicBox.g(newMusics);
        }
        AppStore countStore = AppStore.getInstance();
        ArrayList result = new ArrayList<>();
        for (Music music : (List<Music>) musics) {
            String uri = music.getUri();
            boolean isLocalMusic;
            synchronized (countStore) {
                Objects.requireNonNull(uri);
                QueryBuilder<Music> builder = countStore.musicBox.h();
                builder.D(MusicInfo.uri, uri);
                // Counts only matches that also belong to the list named "__local_music"; any
                // count above zero keeps the music out of the result.
                builder.y(MusicListEntityInfo.musicElements).D(MusicListEntityInfo.name, "__local_music");
                isLocalMusic = builder.z().y() > 0L;
            }
            if (!isLocalMusic) {
                result.add(music);
            }
        }
        ((a_2.a_3) emitter).b(result);
    }
}

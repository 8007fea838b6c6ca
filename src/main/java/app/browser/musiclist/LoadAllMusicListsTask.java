package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import e.b.f_2;
import e.b.h_2;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelnotra.store.MusicListEntity;

public final class LoadAllMusicListsTask implements h_2 {
    public final MusicListViewModel viewModel;

    public LoadAllMusicListsTask(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void a(f_2 emitter) {
        MusicListViewModel viewModel = this.viewModel;
        viewModel.getClass();

        AppStore store = AppStore.getInstance();
        List<FavoritePlaylist> playlists;
        synchronized (store)
        {
            store.checkInit();
            // every music list except the built-in local music and favorite lists
            QueryBuilder<MusicListEntity> queryEntity = store.musicListBox.h();
            queryEntity.F(MusicListEntityInfo.NAME, "__local_music");
            queryEntity.d();
            queryEntity.F(MusicListEntityInfo.NAME, "__favorite");

            List<MusicListEntity> listEntity = queryEntity.z().B();
            // An empty result becomes Collections.emptyList(), which is immutable. Sorting it
            // below is allowed because it has no elements.
            if (listEntity.isEmpty()) {
                playlists = Collections.emptyList();
            }
            else {
                // Sized to the entity count, so adding never has to grow the list.
                playlists = new ArrayList<>(listEntity.size());
                for (MusicListEntity entity: listEntity) {
                    playlists.add(new FavoritePlaylist(entity));
                }
            }
        }

        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        if (!createEmitter.g()) {
            // Sorting happens outside the store lock, with the same nameComparator that
            // AddMusicListConsumer uses when inserting.
            Collections.sort(playlists, viewModel.nameComparator);
            createEmitter.b(playlists);
        }
    }
}

/*
 * Loads every stored playlist entity except the two built-in ones, wraps each in a
 * FavoritePlaylist and emits the list sorted by the view model's name comparator. The query runs
 * under the store lock shared with the other store tasks. Sorting happens after the lock is
 * released, so it doesn't hold up those tasks.
 */
package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.pelnotra.store.MusicListEntity;

public final class LoadAllMusicListsTask implements SingleOnSubscribe<List<FavoritePlaylist>> {
    public final MusicListViewModel viewModel;

    public LoadAllMusicListsTask(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void subscribe(SingleEmitter<List<FavoritePlaylist>> emitter) {
        Objects.requireNonNull(viewModel);

        AppStore store = AppStore.getInstance();
        List<FavoritePlaylist> playlists;
        synchronized (store)
        {
            store.ensureOpen();
            // every music list except the built-in local music and favorite lists
            QueryBuilder<MusicListEntity> queryEntity = store.musicListBox.query();
            queryEntity.notEqual(MusicListEntityInfo.NAME, "__local_music");
            // and() joins the two notEqual conditions, so an entity must differ from both names to
            // match.
            queryEntity.and();
            queryEntity.notEqual(MusicListEntityInfo.NAME, "__favorite");

            List<MusicListEntity> listEntity = queryEntity.build().find();
            if (listEntity.isEmpty()) {
                // No entity matched; sorting this immutable empty list later changes nothing.
                playlists = Collections.emptyList();
            }
            else {
                // Pre-sized to the entity count, with one FavoritePlaylist per entity in query
                // order.
                playlists = new ArrayList<>(listEntity.size());
                for (MusicListEntity entity: listEntity) {
                    playlists.add(new FavoritePlaylist(entity));
                }
            }
        }

        if (!emitter.isDisposed()) {
            // Sorting is done only when a subscriber is still waiting for the result.
            Collections.sort(playlists, viewModel.nameComparator);
            emitter.onSuccess(playlists);
        }
    }
}

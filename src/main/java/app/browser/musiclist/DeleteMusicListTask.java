/*
 * Deletes a user playlist from the ObjectBox store while holding the store lock that the other
 * store tasks also use. Its name is dropped from the store's name set and its entity is removed by
 * id. Built-in lists are left in place.
 */
package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import io.objectbox.query.QueryBuilder;

import org.pelnotra.store.MusicListEntity;
import java.util.Objects;

public final class DeleteMusicListTask implements SingleOnSubscribe {
    public final FavoritePlaylist musicList;

    public DeleteMusicListTask(FavoritePlaylist musicList) {
        this.musicList = musicList;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();

        synchronized (store) {
            FavoritePlaylist playlist = musicList;
            Objects.requireNonNull(playlist);

            AppStore lockedStore = store;
            lockedStore.ensureOpen();
            // Removing the name from musicListNames keeps that set matching the stored entities,
            // and the query on ID deletes exactly one entity: id 7 removes only the row whose ID
            // is 7.
            if (!lockedStore.isBuiltInMusicList(playlist)) {
                lockedStore.musicListNames.remove(playlist.entity.name);
                QueryBuilder<MusicListEntity> builder = lockedStore.musicListBox.query();
                builder.equal(MusicListEntityInfo.ID, playlist.entity.id);
                builder.build().remove();
            }
        }
    }
}

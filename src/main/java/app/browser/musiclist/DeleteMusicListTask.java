package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import e.b.f_2;
import e.b.h_2;

import io.objectbox.query.QueryBuilder;

import org.pelnotra.store.MusicListEntity;

public final class DeleteMusicListTask implements h_2 {
    public final FavoritePlaylist musicList;

    public DeleteMusicListTask(FavoritePlaylist musicList) {
        this.musicList = musicList;
    }

    @Override
    public final void a(f_2 emitter) {
        FavoritePlaylist musicList = this.musicList;
        AppStore store = AppStore.getInstance();

        // Removing the name and changing the box happen under one lock, so other code that locks
        // the store sees both or neither.
        synchronized (store) {
            FavoritePlaylist playlist = musicList;
            playlist.getClass();

            AppStore lockedStore = store;
            lockedStore.checkInit();
            // Built-in lists are never deleted. For the others, the name is freed, then the entity
            // is matched by id, not by name.
            if (!lockedStore.isBuiltInMusicList(playlist)) {
                lockedStore.musicListNames.remove(playlist.entity.name);
                QueryBuilder<MusicListEntity> builder = lockedStore.musicListBox.h();
                builder.C(MusicListEntityInfo.ID, playlist.entity.id);
                builder.z().C();
            }
        }
    }
}

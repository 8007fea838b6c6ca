/*
 * Renames a playlist in the store under the store lock. The old name leaves the name set, and the
 * new name is passed through toValidName, added back, written to the entity and saved with
 * updatePlaylist.
 */
package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import java.util.Objects;

public final class RenameMusicListTask implements SingleOnSubscribe {
    public final FavoritePlaylist musicList;
    public final String newName;

    public RenameMusicListTask(FavoritePlaylist musicList, String newName) {
        this.musicList = musicList;
        this.newName = newName;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        AppStore store = AppStore.getInstance();

        synchronized (store) {
            Objects.requireNonNull(musicList);
            Objects.requireNonNull(newName);
            // Empty names, and playlists for which AppStore.exists returns false on the current
            // name, are left unchanged.
            if (!newName.isEmpty() && AppStore.exists(musicList.entity.name)) {
                store.musicListNames.remove(musicList.entity.name);
                String resultName = store.toValidName(newName);
                store.musicListNames.add(resultName);
                musicList.entity.name = resultName;
                store.updatePlaylist(musicList);
            }
        }
    }
}

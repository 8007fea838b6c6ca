/*
 * Single body that reports whether the holder's current MusicItem is a favourite in AppStore, and
 * emits false when there is no item.
 */
package app.player.ui;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.store.AppStore;

import org.talroro.audio.MusicItem;
import java.util.Objects;

public final class FavoriteQuery implements SingleOnSubscribe {
    public final PlayerStateHolder holder;

    @Override
    public final void subscribe(SingleEmitter emitter) throws Exception {
        PlayerStateHolder holderVar = this.holder;
        MusicItem musicItem;
        // The item is read under the holder's lock, the same lock setMusicItem holds, so the query
        // sees a whole assignment.
        synchronized (holderVar) {
            musicItem = holderVar.musicItem;
        }
        boolean containsPlaylistId;
        if (musicItem == null) {
            containsPlaylistId = false;
        } else {
            AppStore instance = AppStore.getInstance();
            MusicItem musicItem2 = musicItem;
            Objects.requireNonNull(musicItem2);
            // musicId must be numeric; otherwise parseLong throws and Single.create delivers that
            // as an error instead of a result.
            containsPlaylistId = instance.isFavorite(Long.parseLong(musicItem2.musicId));
        }
        // Nothing is emitted once isDisposed() reports true.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(containsPlaylistId);
        }
    }

    public FavoriteQuery(PlayerStateHolder playerStateHolder) {
        this.holder = playerStateHolder;
    }
}

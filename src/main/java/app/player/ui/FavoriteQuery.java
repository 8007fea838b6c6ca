package app.player.ui;

import app.store.AppStore;

import org.talroro.audio.MusicItem;

/**
 * Emits whether the holder's current item is a favorite, and emits false when no item is set.
 */
public final class FavoriteQuery implements e.b.h_2 {
    public final PlayerStateHolder holder;

    @Override
    public final void a(e.b.f_2 observableEmitter) {
        PlayerStateHolder holderVar = this.holder;
        MusicItem musicItem;
        synchronized (holderVar) {
            musicItem = holderVar.musicItem;
        }
        boolean containsPlaylistId;
        if (musicItem == null) {
            containsPlaylistId = false;
        } else {
            AppStore instance = AppStore.getInstance();
            MusicItem musicItem2 = holderVar.musicItem;
            musicItem2.getClass();
            // musicId must parse as a long, or parseLong throws NumberFormatException.
            containsPlaylistId = instance.isFavorite(Long.parseLong(musicItem2.musicId));
        }
        e.b.n.e.b.a_2.a_3 emitter = (e.b.n.e.b.a_2.a_3) observableEmitter;
        // Nothing is emitted once g() reports true.
        if (!emitter.g()) {
            emitter.b(containsPlaylistId);
        }
    }

    public FavoriteQuery(PlayerStateHolder playerStateHolder) {
        this.holder = playerStateHolder;
    }
}

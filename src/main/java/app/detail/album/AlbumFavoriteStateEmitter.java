package app.detail.album;

import app.store.AppStore;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

import org.pelnotra.store.Music;

public final class AlbumFavoriteStateEmitter implements h_2 {

    public final Music music;

    public AlbumFavoriteStateEmitter(Music music) {
        this.music = music;
    }

    /**
     * Emits a single value: whether the store marks this track as a favorite.
     */
    @Override
    public final void a(f_2 emitter) {
        var music = this.music;
        var isFavorite = AppStore.getInstance().isFavorite(music);
        a_2.a_3 createEmitter = (a_2.a_3) emitter;
        if (!createEmitter.g()) {
            createEmitter.b(isFavorite);
        }
    }
}

package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import e.b.f_2;
import e.b.h_2;

public final class LoadMusicListTask implements h_2 {
    public final String name;

    public LoadMusicListTask(String name) {
        this.name = name;
    }

    @Override
    public final void a(f_2 emitter) {
        String name = this.name;
        FavoritePlaylist musicList = AppStore.getInstance().getMusicList(name);
        // When no list has this name, nothing is emitted and the consumer is never called.
        if (musicList != null) {
            e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
            if (!createEmitter.g()) {
                createEmitter.b(musicList);
            }
        }
    }
}

package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import e.b.f_2;
import e.b.h_2;

public final class FindMusicListTask implements h_2 {
    public final String name;

    public FindMusicListTask(String name) {
        this.name = name;
    }

    @Override
    public final void a(f_2 emitter) {
        String name = this.name;
        // Creates the list under the given name and emits the result to AddMusicListConsumer.
        FavoritePlaylist musicList = AppStore.getInstance().createMusicList(name);

        e.b.n.e.b.a_2.a_3 createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        if (!createEmitter.g())
            createEmitter.b(musicList);
    }
}

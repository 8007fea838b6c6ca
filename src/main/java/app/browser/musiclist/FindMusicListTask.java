/*
 * Creates a playlist with the given name through the store on the subscribing thread and emits it,
 * unless the subscriber has already disposed.
 */
package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FindMusicListTask implements SingleOnSubscribe {
    public final String name;

    public FindMusicListTask(String name) {
        this.name = name;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        FavoritePlaylist musicList = AppStore.getInstance().createPlaylist(name);

        if (!emitter.isDisposed())
            emitter.onSuccess(musicList);
    }
}

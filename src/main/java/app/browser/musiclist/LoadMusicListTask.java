/*
 * Looks up one playlist by name through the store and emits it if it is found and the subscriber
 * has not disposed. When getPlaylist returns null nothing is emitted, so the consumer is not
 * called.
 */
package app.browser.musiclist;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class LoadMusicListTask implements SingleOnSubscribe {
    public final String name;

    public LoadMusicListTask(String name) {
        this.name = name;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        FavoritePlaylist musicList = AppStore.getInstance().getPlaylist(name);
        if (musicList != null) {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(musicList);
            }
        }
    }
}

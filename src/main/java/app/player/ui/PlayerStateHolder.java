/*
 * Tracks the favourite state of the current MusicItem for a UI callback. setMusicItem and AppStore
 * change events both call refresh, which runs FavoriteQuery on the io scheduler. StateUpdater then
 * stores the result and calls the listener on the main thread. register and unregister attach and
 * detach the store listener.
 */
package app.player.ui;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.store.AppStore;

import org.talroro.audio.MusicItem;

public class PlayerStateHolder {

    public interface StateCallback {
        void onStateChanged(boolean favorite);
    }

    public final StateCallback listener;

    public MusicItem musicItem;

    public boolean favorite;

    public boolean registered;

    public Disposable subscription;

    public PlayerStateHolder(StateCallback callback) {
        listener = callback;
        // updateCallback is built once, so unregister removes the same instance that register
        // added.
        updateCallback = this::refresh;
    }

    public final AppStore.ChangeListener updateCallback;

    public synchronized void setMusicItem(MusicItem musicItem) {
        this.musicItem = musicItem;
        refresh();
    }

    public final void refresh() {
        // With no item the state is not favourite, and no query is started; a pending one is dropped.
        if (musicItem == null) {
            if (subscription != null) subscription.dispose();
            notifyState(false);
        } else {
            // The previous subscription gets dispose() before a new query replaces it, so only the
            // latest query stays held.
            if (subscription != null) {
                subscription.dispose();
            }
            subscription = Single.create(new FavoriteQuery(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new StateUpdater(this));
        }
    }

    /**
     * Synchronized on the holder, like setMusicItem and StateUpdater's block, so the flag and the
     * listener call happen under one lock.
     */
    public final synchronized void notifyState(boolean favorite) {
        this.favorite = favorite;
        listener.onStateChanged(favorite);
    }

    public void register() {
        // The registered flag stops a second register from adding the listener twice.
        if (registered) return;
        registered = true;
        AppStore.getInstance().addChangeListener(updateCallback);
    }

    public void unregister() {
        registered = false;
        // Disposing here keeps a query that is still running from delivering its result after
        // unregister.
        if (subscription != null) {
            subscription.dispose();
        }
        AppStore.getInstance().removeChangeListener(updateCallback);
    }
}

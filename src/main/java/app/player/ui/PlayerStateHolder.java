package app.player.ui;

import app.store.AppStore;

import org.talroro.audio.MusicItem;

/**
 * Tracks the current item and its favorite state, and pushes each change to the callback.
 */
public class PlayerStateHolder {

    public interface StateCallback {
        void onStateChanged(boolean playing);
    }

    public final StateCallback listener;

    public MusicItem musicItem;

    public boolean playing;

    public boolean registered;

    public e.b.k.b_2 subscription;

    public PlayerStateHolder(StateCallback callback) {
        listener = callback;
        // Kept in a field so that addListener and removeListener get the same instance.
        updateCallback = this::refresh;
    }

    public final AppStore.ChangeListener updateCallback;

    public synchronized void setMusicItem(MusicItem musicItem) {
        this.musicItem = musicItem;
        refresh();
    }

    public final void refresh() {
        // With no item the state is not playing, and no query is started.
        if (musicItem == null) {
            notifyState(false);
        } else {
            // The previous subscription gets d() before a new query replaces it, so only the
            // latest query stays held.
            if (subscription != null) {
                subscription.d();
            }
            subscription = e.b.e_2.a(new FavoriteQuery(this))
                    .h(e.b.p.a_2.b)
                    .b(e.b.j.a.a_2.a())
                    .e(
                            new StateUpdater(this),
                            e.b.n.b.a_2.d);
        }
    }

    public final synchronized void notifyState(boolean playing) {
        this.playing = playing;
        listener.onStateChanged(playing);
    }

    public void register() {
        // This guard makes register idempotent, so the store listener is added at most once.
        if (registered) return;
        registered = true;
        AppStore.getInstance().addListener(updateCallback);
    }

    public void unregister() {
        registered = false;
        if (subscription != null) {
            subscription.d();
        }
        AppStore.getInstance().removeListener(updateCallback);
    }
}

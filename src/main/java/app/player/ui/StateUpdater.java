package app.player.ui;

/**
 * Stores the playing flag and calls the listener while holding the holder's lock, so the two
 * happen together as one step.
 */
public final class StateUpdater implements io.reactivex.functions.Consumer<Boolean> {
    public final PlayerStateHolder holder;

    @Override
    public final void accept(Boolean playing) {
        synchronized (holder) {
            holder.playing = playing;
            holder.listener.onStateChanged(playing);
        }
    }

    public StateUpdater(PlayerStateHolder playerStateHolder) {
        this.holder = playerStateHolder;
    }
}

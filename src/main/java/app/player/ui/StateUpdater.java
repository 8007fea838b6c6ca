package app.player.ui;

/**
 * Stores the favourite flag and calls the listener while holding the holder's lock, so the two
 * happen together as one step.
 */
public final class StateUpdater implements io.reactivex.functions.Consumer<Boolean> {
    public final PlayerStateHolder holder;

    @Override
    public final void accept(Boolean favorite) {
        synchronized (holder) {
            holder.favorite = favorite;
            holder.listener.onStateChanged(favorite);
        }
    }

    public StateUpdater(PlayerStateHolder playerStateHolder) {
        this.holder = playerStateHolder;
    }
}

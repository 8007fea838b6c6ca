package app.player.ui;

/**
 * Stores the playing flag and calls the listener while holding the holder's lock, so the two
 * happen together as one step.
 */
public final class StateUpdater implements io.reactivex.functions.Consumer {
    public final PlayerStateHolder holder;

    @Override
    public final void accept(Object obj) {
        PlayerStateHolder holderVar = holder;
        boolean playing = (Boolean) obj;
        synchronized (holderVar) {
            holderVar.playing = playing;
            holderVar.listener.onStateChanged(playing);
        }
    }

    public StateUpdater(PlayerStateHolder playerStateHolder) {
        this.holder = playerStateHolder;
    }
}

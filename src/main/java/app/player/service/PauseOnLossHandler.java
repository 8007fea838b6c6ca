/*
 * Consumer of a Boolean result for a focus loss. Only when the player was playing, the loss was
 * not transient and the result is false does it pause, release the locks and report error 1 with
 * its message.
 */
package app.player.service;

import io.reactivex.functions.Consumer;
import app.util.AppUtils;

public class PauseOnLossHandler implements Consumer<Boolean> {

    public final MusicPlayer service;

    public final boolean wasPlaying;

    public final boolean transientLoss;

    public PauseOnLossHandler(MusicPlayer musicPlayer, boolean isPlaying, boolean isTransient) {
        service = musicPlayer;
        wasPlaying = isPlaying;
        transientLoss = isTransient;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (wasPlaying && !transientLoss && !granted) {
            service.pause();
            service.releaseLocks();
            service.notifyError(1, AppUtils.getErrorMessage(service.context, 1));
        }
    }
}

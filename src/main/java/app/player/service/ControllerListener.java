package app.player.service;

import app.player.service.core.PlayerCore;

/**
 * Passes the events of the MusicPlayer's current core on to it.
 */
public class ControllerListener implements PlayerCore.Listener {

    public final MusicPlayer service;

    public ControllerListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void onEvent(PlayerCore core, int event, int extra) {
        service.onCoreEvent(core, event, extra);
    }
}

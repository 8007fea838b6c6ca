package app.player.service;

import app.player.service.core.PlayerCore;

/**
 * Only keeps the MusicPlayer it was created for.
 */
public class ControllerListener implements PlayerCore.Listener {

    public final MusicPlayer service;

    public ControllerListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }
}

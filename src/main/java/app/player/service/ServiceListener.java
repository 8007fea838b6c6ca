package app.player.service;

/**
 * Only keeps the MusicPlayer it was created for.
 */
public class ServiceListener implements g.a.b_2.a_2 {

    public final MusicPlayer service;

    public ServiceListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }
}

package app.player.service;

/**
 * Only keeps the MusicPlayer it was created for.
 */
public class QueueListener implements g.a.c_2.b_2 {

    public final MusicPlayer service;

    public QueueListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }
}

package app.player.service;

/**
 * Only stores the PlaybackService passed in.
 */
public class ServiceCallbacks implements g.a.f_2.b_2 {

    public final PlaybackService player;

    public ServiceCallbacks(PlaybackService playbackService) {
        player = playbackService;
    }
}

package app.player.service;

import media.helper.BecomeNoiseHelper;

/**
 * Pauses the MusicPlayer it was created for when the headphones are unplugged.
 */
public class ServiceListener implements BecomeNoiseHelper.OnBecomeNoiseListener {

    public final MusicPlayer service;

    public ServiceListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void onBecomeNoise() {
        service.pause();
    }
}

package app.player.service;

import media.helper.HeadsetHookHelper;

/**
 * Headset hook presses: one toggles play/pause, two skip to the next item, three to the previous.
 */
public class ServiceCallbacks implements HeadsetHookHelper.OnHeadsetHookClickListener {

    public final PlaybackService player;

    public ServiceCallbacks(PlaybackService playbackService) {
        player = playbackService;
    }

    @Override
    public void onHeadsetHookClicked(int clickCount) {
        if (clickCount == 1) player.player.playPause();
        else if (clickCount == 2) player.player.skipToNext();
        else if (clickCount == 3) player.player.skipToPrevious();
    }
}

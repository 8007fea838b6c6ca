/*
 * Audio focus listener that, while the player is ready and may play, reapplies the configured
 * volume with the duck flag; other focus changes are ignored.
 */
package app.player.service;

import app.player.service.focus.AudioFocus;

public class ReadyListener implements AudioFocus.Listener {

    public final MusicPlayer service;

    public ReadyListener(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void onAudioFocusChanged(boolean canPlay, boolean duck) {
        if (service.isReady() && canPlay) {
            service.applyVolume(service.config.volume(), duck);
        }
    }
}

/*
 * Maps a player status to the bottom bar's play or pause icon through one shared, stateless
 * instance.
 */
package app.ui.bottombar;

import androidx.arch.core.util.Function;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerStatus;

public final class PlayPauseIconMapper implements Function<PlayerStatus, Integer> {
    public static final PlayPauseIconMapper INSTANCE = new PlayPauseIconMapper();

    @Override
    public final Integer apply(PlayerStatus status) {
        // Only PLAYING gives the pause icon; every other status, null included, gives the play
        // icon.
        return status == PlayerStatus.PLAYING ? R.drawable.ic_bottom_bar_pause : R.drawable.ic_bottom_bar_play;
    }
}

/*
 * Stateless mapping function, shared through INSTANCE, that picks the pause icon while the status
 * is PLAYING and the play icon for every other status, null included.
 */
package app.navigation;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerStatus;

public final class PlayPauseIconMapper implements androidx.arch.core.util.Function<PlayerStatus, Integer> {

    public static final PlayPauseIconMapper INSTANCE = new PlayPauseIconMapper();

    @Override
    public final Integer apply(PlayerStatus status) {
        return status == PlayerStatus.PLAYING ?
                R.mipmap.ic_pause : R.mipmap.ic_play;
    }

}

package app.ui.bottombar;

import b.c.a.c.a_2;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerStatus;

public final class PlayPauseIconMapper implements a_2 {
    public static final PlayPauseIconMapper INSTANCE = new PlayPauseIconMapper();

    @Override
    public final Object a(Object status) {
        // Only PLAYING shows the pause icon; every other status, null included, shows play.
        return (PlayerStatus) status == PlayerStatus.PLAYING ? R.drawable.ic_bottom_bar_pause : R.drawable.ic_bottom_bar_play;
    }
}

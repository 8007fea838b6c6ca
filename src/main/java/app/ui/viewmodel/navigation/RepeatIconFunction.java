package app.ui.viewmodel.navigation;

import androidx.arch.core.util.Function;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayerStatus;

/** Playback state to the icon of the player's centre play/pause button. */
public final class RepeatIconFunction implements Function<PlayerStatus, Integer> {
    public static final RepeatIconFunction INSTANCE = new RepeatIconFunction();

    @Override
    public Integer apply(PlayerStatus status) {
        return status == PlayerStatus.PLAYING ? R.mipmap.ic_pause : R.mipmap.ic_play;
    }
}

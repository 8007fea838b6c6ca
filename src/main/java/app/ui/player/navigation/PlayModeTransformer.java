/*
 * Maps a play mode to the icon of the mode button. LOOP and SHUFFLE get their own icons, and every
 * other mode, null included, gets the playlist-loop icon.
 */
package app.ui.player.navigation;

import androidx.arch.core.util.Function;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.PlayMode;

/** Play mode to the icon of the album page's mode button. */
public final class PlayModeTransformer implements Function<PlayMode, Integer> {
    public static final PlayModeTransformer INSTANCE = new PlayModeTransformer();

    @Override
    public Integer apply(PlayMode playMode) {
        if (playMode == PlayMode.LOOP) {
            return R.drawable.ic_mode_loop;
        }
        return playMode == PlayMode.SHUFFLE ? R.drawable.ic_mode_shuffle : R.drawable.ic_mode_playlist_loop;
    }
}

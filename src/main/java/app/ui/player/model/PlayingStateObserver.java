/*
 * Drives the album-art animation from the playing flag. TRUE resumes it, while FALSE or a null
 * value pauses it.
 */
package app.ui.player.model;

import androidx.lifecycle.Observer;

import org.pelnotra.activity.player.AlbumIconAnimManager;

/** Spins the album art while playing and holds it otherwise. */
public final class PlayingStateObserver implements Observer<Boolean> {
    public final AlbumIconAnimManager manager;

    public PlayingStateObserver(AlbumIconAnimManager manager) {
        this.manager = manager;
    }

    @Override
    public void onChanged(Boolean playing) {
        if (Boolean.TRUE.equals(playing)) {
            manager.resumeAnimation();
        } else {
            manager.pauseAnimation();
        }
    }
}

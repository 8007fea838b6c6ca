/*
 * Completion that holds the Sized target; ArtworkLoader attaches it to its LoadCallback after the
 * inner load starts.
 */
package app.player.service;

import app.player.service.async.LoadCallback;

public class ArtworkCompletion implements LoadCallback.Completion {

    public final PlaybackService.ArtworkTarget.Sized target;

    public ArtworkCompletion(PlaybackService.ArtworkTarget.Sized sized) {
        this.target = sized;
    }
}

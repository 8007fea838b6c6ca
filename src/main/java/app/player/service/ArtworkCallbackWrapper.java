/*
 * Size callback that keeps only the LoadCallback, which ArtworkResultHandler unwraps to deliver a
 * loaded bitmap.
 */
package app.player.service;

import app.player.service.async.LoadCallback;

public class ArtworkCallbackWrapper implements PlaybackService.ArtworkTarget.Size.Callback {

    public final LoadCallback callback;

    public ArtworkCallbackWrapper(PlaybackService.ArtworkTarget.Sized sized, LoadCallback callback) {
        this.callback = callback;
    }
}

/*
 * Consumer that hands a loaded bitmap to the LoadCallback inside its ArtworkCallbackWrapper; the
 * callback must be that wrapper type, or the cast throws ClassCastException.
 */
package app.player.service;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class ArtworkResultHandler implements Consumer<Bitmap> {

    public final PlaybackService.ArtworkTarget.Size.Callback callback;

    public ArtworkResultHandler(PlaybackService.ArtworkTarget.Loading loading, PlaybackService.ArtworkTarget.Size.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        ((ArtworkCallbackWrapper) this.callback).callback.onResult(bitmap);
    }
}

/*
 * Consumer that stores a received bitmap on its ArtworkTarget and then calls the target's apply()
 * to show it.
 */
package app.player.service;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class ArtworkApplier implements Consumer<Bitmap> {

    public final PlaybackService.ArtworkTarget target;

    public ArtworkApplier(PlaybackService.ArtworkTarget artworkTarget) {
        target = artworkTarget;
    }

    @Override
    public void accept(Bitmap bitmap) throws Exception {
        target.bitmap = bitmap;
        target.apply();
    }
}

package app.player.service;

import android.graphics.Bitmap;

import io.reactivex.functions.Consumer;

public class ArtworkApplier implements Consumer {

    public final PlaybackService.ArtworkTarget target;

    public ArtworkApplier(PlaybackService.ArtworkTarget artworkTarget) {
        target = artworkTarget;
    }

    @Override
    public void accept(Object arg) throws Exception {
        // The bitmap is stored on the target before apply() so that apply can read it.
        Bitmap bitmap = (Bitmap) arg;
        target.bitmap = bitmap;
        target.apply();
    }
}

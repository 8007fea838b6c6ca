/*
 * Turns an artwork request into a Single<Bitmap>. subscribe reads the item and size from the
 * ArtworkTarget and starts an EmbeddedArtLoader on the io scheduler. ArtworkResultHandler carries
 * the result back on the main thread, through an ArtworkCallbackWrapper, to the LoadCallback built
 * here, which emits it. Disposing the outer Single reaches the load through the cancellable set in
 * attach.
 */
package app.player.service;

import android.graphics.Bitmap;

import app.player.service.async.LoadCallback;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Cancellable;
import io.reactivex.schedulers.Schedulers;

import org.talroro.audio.MusicItem;

public class ArtworkLoader implements SingleOnSubscribe<Bitmap> {

    public final PlaybackService.ArtworkTarget holder;

    public ArtworkLoader(PlaybackService.ArtworkTarget artworkTarget) {
        holder = artworkTarget;
    }

    @Override
    public void subscribe(SingleEmitter<Bitmap> emitter) {
        PlaybackService.ArtworkTarget.State state = holder.state;
        MusicItem musicItem = holder.musicItem;
        int width = holder.width;
        int height = holder.height;
        // This callback is the only link between the inner load and this emitter: onResult emits
        // the bitmap, and attach registers a cancellable so disposing this Single calls dispose().
        LoadCallback callback = new LoadCallback() {
            @Override
            public void onResult(Object res) {
                Bitmap bitmap = (Bitmap) res;
                emitter.onSuccess(bitmap);
            }

            public void attach(LoadCallback.Completion completion) {
                synchronized (this) {
                    synchronized (this) {
                        this.completion = completion;
                    }
                    // cancel the load when the emitter is disposed
                    emitter.setCancellable(new Cancellable() {
                        @Override
                        public void cancel() {
                            dispose();
                        }
                    });
                }
            }

            @Override
            public boolean isCancelled() {
                return emitter.isDisposed();
            }
        };
        // The holder's state must be a Sized whose size is a Loading, or these casts throw
        // ClassCastException.
        PlaybackService.ArtworkTarget.Sized sized = (PlaybackService.ArtworkTarget.Sized) state;
        PlaybackService.ArtworkTarget.Size size = sized.size;
        // Width and height go onto the size first because EmbeddedArtLoader reads them from the
        // same object when it submits its request.
        size.width = width;
        size.height = height;
        ArtworkCallbackWrapper wrapper = new ArtworkCallbackWrapper(sized, callback);
        PlaybackService.ArtworkTarget.Loading loading =
                (PlaybackService.ArtworkTarget.Loading) size;
        loading.reset();
        loading.disposable = Single.create(new EmbeddedArtLoader(loading, musicItem))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new ArtworkResultHandler(loading, wrapper));
        callback.attach(new ArtworkCompletion(sized));
    }
}

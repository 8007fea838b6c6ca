/*
 * Loads a bitmap for a MusicItem as the body of a Single, in three tries. It first loads the
 * item's icon URI through Glide, then, for items not on the web, the picture embedded in the audio
 * file, and last the holder's placeholder. Both decodes use the width and height stored on the
 * Loading holder, and a failure caught in a try block leaves the bitmap null so the next try runs.
 */
package app.player.service;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.talroro.audio.MusicItem;

public class EmbeddedArtLoader implements SingleOnSubscribe<Bitmap> {

    public final PlaybackService.ArtworkTarget.Loading holder;

    public final MusicItem musicItem;

    public EmbeddedArtLoader(PlaybackService.ArtworkTarget.Loading loading, MusicItem musicItem) {
        holder = loading;
        this.musicItem = musicItem;
    }

    @Override
    public void subscribe(SingleEmitter<Bitmap> emitter) throws IOException {
        PlaybackService.ArtworkTarget.Loading loading = holder;
        RequestBuilder<Bitmap> request = Glide.with(loading.context).asBitmap().load(musicItem.iconUri);
        int width = loading.width;
        int height = loading.height;
        // The future is stored on the holder, and get() blocks this io thread until Glide finishes
        // or fails.
        FutureTarget<Bitmap> future = request.submit(width, height);
        loading.future = future;
        Bitmap bitmap = null;
        try {
            bitmap = future.get();
        } catch (ExecutionException | InterruptedException ignored) {
        }
        // isDisposed() is checked after each blocking step, so nothing is emitted once it is true.
        if (emitter.isDisposed()) {
            return;
        }
        if (bitmap == null) {
            // fall back to the picture embedded in a local audio file
            if (!"http".equalsIgnoreCase(Uri.parse(musicItem.uri).getScheme()) && !"https".equalsIgnoreCase(Uri.parse(musicItem.uri).getScheme())) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(loading.context, Uri.parse(musicItem.uri));
                    byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                    bitmap = Glide.with(loading.context).asBitmap().load(embeddedPicture).submit(loading.width, loading.height).get();
                } catch (IllegalArgumentException | ExecutionException | InterruptedException ignored) {
                } finally {
                    // release() in finally frees the retriever whether or not reading the picture
                    // succeeded.
                    mediaMetadataRetriever.release();
                }
            }
        }
        if (emitter.isDisposed()) {
            return;
        }
        // When neither load produced a bitmap, the holder's placeholder is what the Single emits.
        if (bitmap == null) {
            bitmap = holder.placeholder;
        }
        if (emitter.isDisposed()) {
            return;
        }
        emitter.onSuccess(bitmap);
    }
}

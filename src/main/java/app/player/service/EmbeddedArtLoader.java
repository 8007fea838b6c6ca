package app.player.service;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.talroro.audio.MusicItem;

/**
 * Loads iconUri at the holder's size. If that yields nothing it tries the picture embedded in a
 * local file, and after that the placeholder.
 */
public class EmbeddedArtLoader implements e.b.h_2<Bitmap> {

    public final PlaybackService.ArtworkTarget.Loading holder;

    public final MusicItem musicItem;

    public EmbeddedArtLoader(PlaybackService.ArtworkTarget.Loading loading, MusicItem musicItem) {
        holder = loading;
        this.musicItem = musicItem;
    }

    @Override
    public void a(e.b.f_2<Bitmap> emitter) throws IOException {
        PlaybackService.ArtworkTarget.Loading loading = holder;
        MusicItem musicItem = this.musicItem;
        d.d.a.h_2 request = d.d.a.c_2.e(loading.context).l().H(musicItem.iconUri);
        int width = loading.width;
        int height = loading.height;
        d.d.a.q.e_2 future = new d.d.a.q.e_2<>(width, height);
        request.E(future, future, request, d.d.a.s.e_2.b);
        // Kept on the holder while get() blocks.
        loading.future = future;
        Bitmap bitmap = null;
        try {
            // Blocks until the image loads. A failure or an interrupt leaves bitmap null.
            bitmap = (Bitmap) future.get();
        } catch (ExecutionException | InterruptedException ignored) {
        }
        e.b.n.e.b.a_2.a_3<Bitmap> createEmitter = (e.b.n.e.b.a_2.a_3) emitter;
        // g() is checked after each blocking step, so nothing is emitted once it is true.
        if (createEmitter.g()) {
            return;
        }
        if (bitmap == null) {
            // fall back to the picture embedded in a local audio file
            if (!"http".equalsIgnoreCase(Uri.parse(musicItem.uri).getScheme()) && !"https".equalsIgnoreCase(Uri.parse(musicItem.uri).getScheme())) {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                try {
                    mediaMetadataRetriever.setDataSource(loading.context, Uri.parse(musicItem.uri));
                    byte[] embeddedPicture = mediaMetadataRetriever.getEmbeddedPicture();
                    bitmap = (Bitmap) ((d.d.a.q.e_2) d.d.a.c_2.e(loading.context).l().I(embeddedPicture).K(loading.width, loading.height)).get();
                } catch (IllegalArgumentException | ExecutionException | InterruptedException ignored) {
                } finally {
                    // release runs on every path, including failures.
                    mediaMetadataRetriever.release();
                }
            }
        }
        if (createEmitter.g()) {
            return;
        }
        if (bitmap == null) {
            // This is the last resort: the holder's placeholder.
            bitmap = holder.placeholder;
        }
        if (createEmitter.g()) {
            return;
        }
        createEmitter.b(bitmap);
    }
}

/*
 * Wraps MusicPlayer.resolveUri for one MusicItem in a Single<Uri>: subscribe passes the item and
 * PlaybackListener along with a LoadCallback whose onResult emits the resolved Uri.
 */
package app.player.service;

import android.net.Uri;

import app.player.service.async.LoadCallback;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.talroro.audio.MusicItem;

public class UriLoader implements SingleOnSubscribe<Uri> {

    public final MusicPlayer controller;

    public final MusicItem musicItem;

    public final PlaybackListener listener;

    public UriLoader(MusicPlayer musicPlayer, MusicItem musicItem, PlaybackListener playbackListener) {
        controller = musicPlayer;
        this.musicItem = musicItem;
        listener = playbackListener;
    }

    @Override
    public void subscribe(SingleEmitter<Uri> emitter) throws Exception {
        controller.resolveUri(musicItem, listener, new LoadCallback() {
            @Override
            public void onResult(Object res) {
                // The result is cast to Uri, so resolveUri must deliver a Uri object here, or a
                // ClassCastException is thrown.
                Uri uri = (Uri) res;
                emitter.onSuccess(uri);
            }

            @Override
            public boolean isCancelled() {
                // Lets resolveUri stop early once the emitter's isDisposed() returns true.
                return emitter.isDisposed();
            }
        });
    }
}

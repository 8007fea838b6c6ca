package app.player.service;

import android.net.Uri;

import app.player.service.async.LoadCallback;

import org.talroro.audio.MusicItem;

/**
 * Resolves the item's playback Uri through the controller and emits it.
 */
public class UriLoader implements e.b.h_2<Uri> {

    public final MusicPlayer controller;

    public final MusicItem musicItem;

    public final PlaybackListener listener;

    public UriLoader(MusicPlayer musicPlayer, MusicItem musicItem, PlaybackListener playbackListener) {
        controller = musicPlayer;
        this.musicItem = musicItem;
        listener = playbackListener;
    }

    @Override
    public void a(e.b.f_2<Uri> emitter) throws Exception {
        controller.resolveUri(musicItem, listener, new LoadCallback() {
            @Override
            public void onResult(Object res) {
                Uri uri = (Uri) res;
                ((e.b.n.e.b.a_2.a_3) emitter).b(uri);
            }

            @Override
            public boolean isCancelled() {
                // Lets resolveUri stop early once the emitter's g() returns true.
                return ((e.b.n.e.b.a_2.a_3) emitter).g();
            }
        });
    }
}

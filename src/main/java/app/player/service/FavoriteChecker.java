package app.player.service;

import app.player.service.async.LoadCallback;

import org.talroro.audio.MusicItem;

public class FavoriteChecker implements e.b.h_2<Boolean> {

    public final MusicPlayer service;

    public FavoriteChecker(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void a(e.b.f_2<Boolean> emitter) {
        MusicPlayer musicPlayer = service;
        MusicItem musicItem = musicPlayer.state.musicItem;
        // With no current item, false is emitted at once and checkFavorite is not called.
        if (musicItem == null) {
            Boolean result = Boolean.FALSE;
            ((e.b.n.e.b.a_2.a_3) emitter).b(result);
            return;
        }
        // The check uses the configured mode. Its result is emitted as given, and isCancelled
        // follows g().
        musicPlayer.checkFavorite(musicItem, musicPlayer.config.getMode(), new LoadCallback() {
            @Override
            public void onResult(Object res) {
                Boolean result = (Boolean) res;
                ((e.b.n.e.b.a_2.a_3) emitter).b(result);
            }

            @Override
            public boolean isCancelled() {
                return ((e.b.n.e.b.a_2.a_3) emitter).g();
            }
        });
    }
}

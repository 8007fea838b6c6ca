package app.player.service;

import app.player.service.async.LoadCallback;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.talroro.audio.MusicItem;

public class FavoriteChecker implements SingleOnSubscribe<Boolean> {

    public final MusicPlayer service;

    public FavoriteChecker(MusicPlayer musicPlayer) {
        service = musicPlayer;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        MusicPlayer musicPlayer = service;
        MusicItem musicItem = musicPlayer.state.musicItem;
        // With no current item, false is emitted at once and checkNetworkAllowed is not called.
        if (musicItem == null) {
            Boolean result = Boolean.FALSE;
            emitter.onSuccess(result);
            return;
        }
        // The check uses the configured mode. Its result is emitted as given, and isCancelled
        // follows isDisposed().
        musicPlayer.checkNetworkAllowed(musicItem, musicPlayer.config.isOnlyWifiNetwork(), new LoadCallback() {
            @Override
            public void onResult(Object res) {
                Boolean result = (Boolean) res;
                emitter.onSuccess(result);
            }

            @Override
            public boolean isCancelled() {
                return emitter.isDisposed();
            }
        });
    }
}

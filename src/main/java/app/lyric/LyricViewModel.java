/*
 * Holds the lyric lookup state for an activity. Each searchLyric call runs a LyricFetchTask on an
 * io thread and posts its Pair to lyricResult on the main thread. A new search disposes the
 * previous one, so only the latest result arrives.
 */
package app.lyric;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.talroro.Player;
import org.talroro.PlayerClient;

public class LyricViewModel extends ViewModel {
    public Disposable disposable;
    public PlayerClient playerClient;
    public Player.OnPlayingMusicItemChangeListener playerListener;
    public boolean initialized;
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public MutableLiveData<Pair<Boolean, String>> lyricResult = new MutableLiveData<>();
    public boolean searching;

    @Override
    public void onCleared() {
        // Unregisters the track-change listener so the player stops calling into a cleared model.
        // playerClient must be set by then.
        this.playerClient.playingMusicItemListeners.remove(this.playerListener);
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
    }

    public void searchLyric(String song, String singer, String searchSong, String searchSinger) {
        if (this.disposable != null) this.disposable.dispose();
        this.disposable = Single.create(new LyricFetchTask(song, singer, searchSong, searchSinger)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this.lyricResult::setValue);
    }
}

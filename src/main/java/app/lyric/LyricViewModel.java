package app.lyric;

import android.util.Pair;

import b.l.q;
import b.l.y;

import org.talroro.Player;
import org.talroro.PlayerClient;

public class LyricViewModel extends y {
    public e.b.k.b_2 disposable;
    public PlayerClient playerClient;
    public Player.d_2 playerListener;
    public q<Boolean> loading = new q<>();
    public q<Pair<Boolean, String>> lyricResult = new q<>();
    public boolean searching;

    @Override
    public void a() {
        // Unregisters the player listener and stops the latest lookup if it is still active.
        this.playerClient.B.remove(this.playerListener);
        if (this.disposable != null && !this.disposable.g()) {
            this.disposable.d();
        }
    }

    /**
     * Only the most recent lookup is kept in disposable. Its Pair is delivered to lyricResult.
     */
    public void searchLyric(String song, String singer, String searchSong, String searchSinger) {
        this.disposable = e.b.e_2.a(new LyricFetchTask(song, singer, searchSong, searchSinger)).h(e.b.p.a_2.b).b(e.b.j.a.a_2.a()).e(this.lyricResult::j, e.b.n.b.a_2.d);
    }
}

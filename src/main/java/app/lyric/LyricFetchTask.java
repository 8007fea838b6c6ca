/*
 * Finds the lyric text for one song off the main thread and emits it once as a non-null Pair. The
 * first value is false only when the text came from the song catalog lookup. It is true for the
 * cached file, for the first-result search and for the empty failure result. Each later step runs
 * only when the earlier ones gave nothing.
 */
package app.lyric;

import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import app.lyric.query.SongSearch;
import app.lyric.search.SearchHolder;

import java.util.ArrayList;
import java.util.LinkedList;

public final class LyricFetchTask implements SingleOnSubscribe<Pair<Boolean, String>> {
    /**
     * song and singer form the cache file names. searchSong and searchSinger are the user's search
     * terms, and song and singer replace them when they are empty.
     */
    private final String song;
    private final String singer;
    private final String searchSong;
    private final String searchSinger;

    public LyricFetchTask(String song, String singer, String searchSong, String searchSinger) {
        this.song = song;
        this.singer = singer;
        this.searchSong = searchSong;
        this.searchSinger = searchSinger;
    }

    // Looks up the cached lyric first, then the first online search result, then the QQ music search.
    @Override
    public final void subscribe(SingleEmitter<Pair<Boolean, String>> emitter) {
        Pair<Boolean, String> pair = null;
        String searchSong = this.searchSong;
        String searchSinger = this.searchSinger;
        try {
            String readLyric;
            if (TextUtils.isEmpty(searchSong)) {
                searchSong = song;
            }
            if (TextUtils.isEmpty(searchSinger)) {
                searchSinger = singer;
            }
            // The cache key has the form song_singer_genius, for example Song_Artist_genius.lrc.
            readLyric = LyricApi.readLyric(song + "_" + singer + "_genius");
            if (!TextUtils.isEmpty(readLyric)) {
                pair = new Pair<>(true, readLyric);
            } else {
                // Queries SongSearch with the two terms joined by a space and uses only its first
                // result.
                LinkedList<SongSearch.Result> results = new SongSearch(new SearchHolder(), searchSong + " " + searchSinger).results;
                if (results.size() > 0) {
                    readLyric = results.get(0).getLyric();
                    if (!TextUtils.isEmpty(readLyric)) {
                        LyricApi.saveLyric(readLyric, song + "_" + singer + "_genius");
                        pair = new Pair<>(true, readLyric);
                    }
                }
                // Reached only when neither the cache nor the first search gave a lyric.
                if (pair == null) {
                    ArrayList<LyricApi.SongItem> searchSongs = LyricApi.searchSongs(searchSong, 1);
                    if (searchSongs != null) {
                        for (LyricApi.SongItem songItem : searchSongs) {
                            boolean contains;
                            if (TextUtils.isEmpty(searchSinger)) {
                                // Removes spaces and lowercases both sides, then checks
                                // containment. So the title "Hello World" matches the search
                                // "hello  world", since both become "helloworld".
                                contains = songItem.songName.replaceAll(" +", "").toLowerCase().contains(searchSong.replaceAll(" +", "").toLowerCase());
                            } else {
                                // With a singer term, an item must match on both title and singer,
                                // and items whose singer is null are rejected.
                                contains = songItem.songName.replaceAll(" +", "").toLowerCase().contains(searchSong.replaceAll(" +", "").toLowerCase()) && songItem.singer != null && songItem.singer.replaceAll(" +", "").toLowerCase().contains(searchSinger.replaceAll(" +", "").toLowerCase());
                            }
                            if (contains) {
                                readLyric = LyricApi.fetchLyric(songItem.songMid);
                                if (!TextUtils.isEmpty(readLyric)) {
                                    // Stops at the first matching item whose fetched lyric is
                                    // non-empty.
                                    LyricApi.saveLyric(readLyric, song + "_" + singer);
                                    pair = new Pair<>(false, readLyric);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // A failure at any step reports an empty lyric instead of an error.
            pair = new Pair<>(true, "");
        }
        if (pair == null) {
            pair = new Pair<>(true, "");
        }
        // Emits nothing once the subscriber is disposed, for example after a newer search has
        // replaced this one.
        if (!emitter.isDisposed()) {
            emitter.onSuccess(pair);
        }
    }
}

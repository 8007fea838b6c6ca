/*
 * Converts between the player's MusicItem and the store's Music record, carrying the add time
 * through the extras Bundle under add_time. It also offers a hit test of a point against a view's
 * translated bounds. referrerOpened is a shared flag set by InstallReferrerHandler.
 */
package app.player.ui;

import android.os.Bundle;
import android.view.View;

import org.pelnotra.store.Music;
import org.talroro.audio.MusicItem;
import java.util.Objects;

public final class MusicConverter {

    public static volatile boolean referrerOpened;

    public static Music toMusic(MusicItem musicItem) {
        Objects.requireNonNull(musicItem);
        // musicId must parse as a long, or NumberFormatException is thrown.
        long id = Long.parseLong(musicItem.musicId);
        String title = musicItem.title;
        String artist = musicItem.artist;
        String album = musicItem.album;
        String path = musicItem.uri;
        String artwork = musicItem.iconUri;
        int duration = musicItem.duration;
        Bundle bundle = musicItem.extras;
        // Example: an item with no extras, or with extras that lack add_time, gets the current
        // time as its add time.
        long currentTimeMillis = System.currentTimeMillis();
        if (bundle != null) {
            currentTimeMillis = bundle.getLong("add_time", currentTimeMillis);
        }
        return new Music(id, title, artist, album, path, artwork, duration, currentTimeMillis);
    }

    public static MusicItem toMusicItem(Music music) {
        Objects.requireNonNull(music);
        String musicId = String.valueOf(music.id);
        Objects.requireNonNull(musicId);
        String title = music.getTitle();
        // Each requireNonNull call throws NullPointerException on a null field, so every text field must
        // be set.
        Objects.requireNonNull(title);
        String artist = music.getArtist();
        Objects.requireNonNull(artist);
        String album = music.getAlbum();
        Objects.requireNonNull(album);
        String path = music.getUri();
        Objects.requireNonNull(path);
        String artwork = music.getArtwork();
        Objects.requireNonNull(artwork);
        int duration = music.getDuration();
        // A negative stored duration such as -1 becomes 0.
        if (duration < 0) {
            duration = 0;
        }
        MusicItem musicItem = new MusicItem();
        musicItem.musicId = musicId;
        musicItem.title = title;
        musicItem.artist = artist;
        musicItem.album = album;
        musicItem.uri = path;
        musicItem.iconUri = artwork;
        if (duration < 0) {
            musicItem.duration = 0;
        } else {
            musicItem.duration = duration;
        }
        musicItem.restricted = false;
        musicItem.extras = null;
        // Writing the add time into a new extras Bundle lets toMusic recover the same add time
        // from this item.
        Bundle bundle = new Bundle();
        bundle.putLong("add_time", music.getAddTime());
        musicItem.extras = bundle;
        return musicItem;
    }

    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) return false;
        // Adding 0.5f and then casting truncates toward zero: a translation of 2.6 gives 3, but
        // -2.6 gives -2.
        int offsetX = (int) (view.getTranslationX() + 0.5f);
        int offsetY = (int) (view.getTranslationY() + 0.5f);
        int left = view.getLeft() + offsetX;
        int right = view.getRight() + offsetX;
        int top = view.getTop() + offsetY;
        int bottom = view.getBottom() + offsetY;
        // Bounds are inclusive on all four sides, so a point exactly on the right or bottom edge
        // counts as inside.
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}

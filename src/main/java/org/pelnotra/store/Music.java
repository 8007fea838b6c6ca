package org.pelnotra.store;

import java.util.Objects;

/**
 * One song of the store (entity "Music" of the model in AppUtils.boxStoreBuilder()). The database
 * creates it through the all-properties constructor, so the parameter order follows the model's
 * properties.
 */
public class Music {
    public long id;
    public String title;
    public String artist;
    public String album;
    // Unique in the database: a second row with the same uri is refused.
    public String uri;
    public String iconUri;
    public int duration;
    public long addTime;

    public Music(long id, String title, String artist, String album, String uri, String iconUri, int duration, long addTime) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.uri = uri;
        this.iconUri = iconUri;
        this.duration = duration;
        this.addTime = addTime;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public String getUri() {
        return uri;
    }

    public String getArtwork() {
        return iconUri;
    }

    public int getDuration() {
        return duration;
    }

    public long getAddTime() {
        return addTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Music)) return false;
        Music other = (Music) o;
        return id == other.id && duration == other.duration && addTime == other.addTime
                && Objects.equals(title, other.title) && Objects.equals(artist, other.artist)
                && Objects.equals(album, other.album) && Objects.equals(uri, other.uri)
                && Objects.equals(iconUri, other.iconUri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, artist, album, uri, iconUri, duration, addTime);
    }
}

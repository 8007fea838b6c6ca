/*
 * Writes Music rows into ObjectBox in two chained native calls. The first, flagged FIRST, carries
 * the four strings title, artist, album and uri. The second, flagged COMPLETE, adds the icon uri,
 * add time and duration and commits the row under entity.id. Factory gives the store one cursor
 * per transaction, and the property ids are read from MusicInfo once.
 */
package org.pelnotra.store;

import app.store.MusicInfo;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Writes a Music by the model's property ids (what the ObjectBox generator makes for an entity).
 */
public final class MusicCursor extends Cursor<Music> {

    public static final class Factory implements CursorFactory<Music> {
        @Override
        public Cursor<Music> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MusicCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final int __ID_title = MusicInfo.TITLE.id;
    private static final int __ID_artist = MusicInfo.ARTIST.id;
    private static final int __ID_album = MusicInfo.ALBUM.id;
    private static final int __ID_uri = MusicInfo.URI.id;
    private static final int __ID_iconUri = MusicInfo.ICON_URI.id;
    private static final int __ID_duration = MusicInfo.DURATION.id;
    private static final int __ID_addTime = MusicInfo.ADD_TIME.id;

    public MusicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MusicInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(Music entity) {
        return MusicInfo.ID_EXTRACTOR.getId(entity);
    }

    @Override
    public long put(Music entity) {
        String title = entity.title;
        // A null string gets property id 0, so its slot is skipped and the property is left unset
        // instead of being written as null.
        int __id2 = title != null ? __ID_title : 0;
        String artist = entity.artist;
        int __id3 = artist != null ? __ID_artist : 0;
        String album = entity.album;
        int __id4 = album != null ? __ID_album : 0;
        String uri = entity.uri;
        int __id5 = uri != null ? __ID_uri : 0;
        // The id argument is 0 here because only the completing call gives the row its id; this
        // call can hold at most four strings.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, title, __id3, artist,
                __id4, album, __id5, uri);

        String iconUri = entity.iconUri;
        int __id6 = iconUri != null ? __ID_iconUri : 0;
        // Slots go in order: strings, then longs, then ints. For example, addTime goes in the
        // first long pair and duration in an int pair. An entity.id of 0 inserts a new row, and
        // any other id overwrites that row.
        long __assignedId = collect313311(cursor, entity.id, PUT_FLAG_COMPLETE,
                __id6, iconUri, 0, null,
                0, null, 0, null,
                __ID_addTime, entity.addTime, 0, 0,
                0, 0, __ID_duration, entity.duration,
                0, 0, 0, 0,
                0, 0, 0, 0);
        // Copies the assigned id back, so a later put of the same object updates its row instead
        // of inserting another.
        entity.id = __assignedId;
        return __assignedId;
    }
}

package org.pelnotra.store;

import app.store.FavoritePlaylist;
import app.store.MusicListEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToMany;

/**
 * One song list (entity "MusicListEntity"). The relation keeps no order, so orderBytes holds the
 * song ids in the user's order.
 */
public class MusicListEntity {
    public long id;
    public String name;
    public int size;
    public FavoritePlaylist.SortOrder sortOrder;
    public byte[] orderBytes;
    public ToMany<Music> musicElements = new ToMany<>(this, MusicListEntityInfo.MUSIC_RELATION);

    // Set by the database; the relation reads its boxes from it.
    transient BoxStore __boxStore;

    public MusicListEntity(long id, String name, int size, FavoritePlaylist.SortOrder sortOrder, byte[] orderBytes) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.sortOrder = sortOrder;
        this.orderBytes = orderBytes;
    }
}

/*
 * Wraps one stored song-list entity and builds its songs lazily. The first getMusics call creates
 * an ItemsLoader, which rebuilds the list from musicElements in the order stored as 8-byte ids in
 * orderBytes and caches it, so later calls return the same mutable list. MusicElementList refuses
 * duplicates, and equality follows the entity id only.
 */
package app.store;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.pelnotra.store.Music;
import org.pelnotra.store.MusicListEntity;

/**
 * One song list of the store (local music, favourites or a user list) with its songs, loaded on
 * first use in the order kept in the entity's orderBytes.
 */
public class FavoritePlaylist {

    public enum SortOrder {
        BY_ADD_TIME,
        BY_TITLE;

        public Comparator<Music> getComparator() {
            if (this == BY_TITLE) {
                return (music1, music2) -> music1.getTitle().compareToIgnoreCase(music2.getTitle());
            }
            // Every order other than BY_TITLE, that is BY_ADD_TIME, uses MusicComparator.
            return MusicComparator.INSTANCE;
        }
    }

    /**
     * The songs of a list. A song already in the list is not added again.
     */
    public static class MusicElementList extends ArrayList<Music> {
        @Override
        public boolean add(Music music) {
            // Duplicates are found with ArrayList.contains, that is Music.equals, so what counts
            // as the same song depends on that method. A duplicate returns false and leaves the
            // list as it is.
            return !contains(music) && super.add(music);
        }

        @Override
        public void add(int index, Music music) {
            // A duplicate is dropped silently, and its index is then never range-checked.
            if (!contains(music)) {
                super.add(index, music);
            }
        }

        @Override
        public boolean addAll(Collection<? extends Music> musics) {
            // Returns true if at least one song was added. Repeats inside the given collection are
            // dropped too, since each add sees the earlier ones.
            boolean changed = false;
            for (Music music : musics) {
                changed |= add(music);
            }
            return changed;
        }
    }

    public final MusicListEntity entity;
    /**
     * Null until the first getMusics call.
     */
    public ItemsLoader loader;

    public FavoritePlaylist(MusicListEntity entity) {
        this.entity = entity;
    }

    public MusicElementList getMusics() {
        if (loader == null) {
            loader = new ItemsLoader();
        }
        return loader.load();
    }

    public final class ItemsLoader {
        public MusicElementList items;

        public MusicElementList load() {
            if (items == null) {
                // LinkedHashMap keeps the musicElements order for songs missing from orderBytes,
                // and a repeated id keeps one entry.
                Map<Long, Music> byId = new LinkedHashMap<>();
                for (Music music : entity.musicElements) {
                    byId.put(music.id, music);
                }
                items = new MusicElementList();
                if (entity.orderBytes != null) {
                    ByteBuffer order = ByteBuffer.wrap(entity.orderBytes);
                    // Reads the ids 8 bytes at a time, and trailing bytes shorter than a long are
                    // ignored: 20 bytes give two ids.
                    while (order.remaining() >= 8) {
                        // Removing the song both finds it and takes it out, so an id listed twice
                        // is added once, ids with no song are skipped, and whatever is left over
                        // is the unordered songs.
                        Music music = byId.remove(order.getLong());
                        if (music != null) {
                            items.add(music);
                        }
                    }
                }
                // Songs not in the kept order go last.
                items.addAll(byId.values());
            }
            return items;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers of the same stored list are equal even when their loaded songs differ.
        return o instanceof FavoritePlaylist && ((FavoritePlaylist) o).entity.id == entity.id;
    }

    @Override
    public int hashCode() {
        // Folds the long id the way Long.hashCode does, consistent with equals.
        return (int) (entity.id ^ (entity.id >>> 32));
    }
}

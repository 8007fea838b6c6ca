/*
 * Loads the music for an album detail list by querying the store for entries whose album field
 * equals the album named in listKey, and reports a fixed title sort order.
 */
package app.detail.album;

import io.objectbox.query.QueryBuilder;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.store.MusicInfo;

import musiclist.viewmodel.MusicListViewModel;

import java.util.List;

import org.pelnotra.store.Music;

public class AlbumSearchMusicList extends MusicListViewModel {

    @Override
    public List<Music> loadMusic() {
        AppStore store = AppStore.getInstance();
        // Drops the first six characters of listKey; a key shorter than six characters throws
        // StringIndexOutOfBoundsException.
        String album = listKey.substring(6);
        List<Music> list;
        // The query runs while holding the store's lock, after ensureOpen has run.
        synchronized (store) {
            store.ensureOpen();
            QueryBuilder<Music> builder = store.musicBox.query();
            builder.equal(MusicInfo.ALBUM, album);
            list = builder.build().find();
        }
        return list;
    }

    @Override
    public FavoritePlaylist.SortOrder getSortOrder() {
        return FavoritePlaylist.SortOrder.BY_TITLE;
    }

    @Override
    public void setSortOrder(FavoritePlaylist.SortOrder sortOrder) {

    }

    @Override
    public void removeMusic(Music music) {

    }
}

/*
 * Song list backed by a FavoritePlaylist from AppStore, either the local library under the key
 * __local_music or a named playlist. loadMusic, run on the io scheduler by reload, fetches the
 * playlist and keeps it in playlist. Sorting and removal then act on that object and republish its
 * songs.
 */
package musiclist.viewmodel;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.pelnotra.store.Music;

public class SongListViewModel extends MusicListViewModel {
  /**
   * Null until the first load finishes, or when no playlist matches the key; each method returns
   * early or falls back to BY_ADD_TIME in that case.
   */
  public FavoritePlaylist playlist;

  @Override
  public void init(String listKey) {
    super.init(listKey);
    // For local music, a listener reloads the list; onCleared() clears it again.
    if(listKey.equals("__local_music")) {
      AppStore.getInstance().localMusicListener = new ReloadOnSortChange(this);
    }
  }

  @Override
  public void onCleared() {
    super.onCleared();
    if(this.listKey.equals("__local_music")) {
      AppStore.getInstance().localMusicListener = null;
    }
  }

  @Override
  public FavoritePlaylist.SortOrder getSortOrder() {
    if(this.playlist == null) {
      return FavoritePlaylist.SortOrder.BY_ADD_TIME;
    }

    return this.playlist.entity.sortOrder;
  }

  @Override
  public void setSortOrder(FavoritePlaylist.SortOrder sortOrder) {
    if(this.playlist == null) {
      return;
    }
    AppStore.getInstance().sortPlaylist(this.playlist, sortOrder, new RefreshOnPlaylistChange(this));
  }

  @Override
  public List<Music> loadMusic() {
    if(this.listKey.equals("__local_music")) {
      this.playlist = AppStore.getInstance().getLocalMusicList();
      // Each load replaces the listener that init set.
      AppStore.getInstance().localMusicListener = new ReloadOnLocalChange(this);
    } else {
      this.playlist = AppStore.getInstance().getPlaylist(this.listKey);
    }

    if(this.playlist == null) {
      return Collections.emptyList();
    }

    return this.playlist.getMusics();
  }

  @Override
  public void removeMusic(Music music) {
    if(this.playlist == null) {
      return;
    }
    // The song is removed from the in-memory playlist and shown at once; saving runs afterwards on
    // the io scheduler, and its result is ignored.
    this.playlist.getMusics().remove(music);
    updateList(this.playlist.getMusics());
    Single.create(new DeleteFavoriteAction(this)).subscribeOn(Schedulers.io()).subscribe();
  }
}

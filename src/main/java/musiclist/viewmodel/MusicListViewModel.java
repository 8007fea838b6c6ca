package musiclist.viewmodel;

import androidx.lifecycle.LiveData;

import app.multichoice.MultiChoiceState;
import app.store.FavoritePlaylist;

import b.l.y;

import e.b.e_2;
import e.b.k.b_2;
import e.b.n.b.a_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pelnotra.store.Music;

/**
 * Base view model for one music list. init must run before getMusicList, and only the first
 * listKey is kept.
 */
public abstract class MusicListViewModel extends y {
  public boolean initialized;
  public boolean needsReload;
  public String listKey = "";
  public String subtitle = "";
  public final b.l.q<List<Music>> musicList;
  public final b.l.q<Boolean> loading;
  public b_2 disposable;

  public MusicListViewModel() {
    this.musicList = new b.l.q<>(Collections.emptyList());
    this.loading = new b.l.q<>(Boolean.FALSE);
  }

  /**
   * Cleanup runs only after init. It also resets the shared multi-choice state for every holder.
   */
  @Override public void a() {
    if(this.initialized) {
      b_2 disposable = this.disposable;
      if(disposable != null && disposable.g()) {
        this.disposable.d();
      }

      // Drops the shared multi-choice state together with this list.
      MultiChoiceState.getInstance().getClass();
      synchronized (MultiChoiceState.class) {
        MultiChoiceState.instance = null;
      }

    }
  }

  public abstract void removeMusic(Music music);

  public abstract FavoritePlaylist.SortOrder getSortOrder();

  public abstract void setSortOrder(FavoritePlaylist.SortOrder sortOrder);

  /**
   * Repeat calls are ignored, so a later listKey never replaces the first.
   */
  public void init(String listKey) {
    listKey.getClass();
    if(!this.initialized) {
      this.initialized = true;
      this.listKey = listKey;
      this.reload();
    }
  }

  public final void reload() {
    b_2 disposable = this.disposable;
    if(disposable != null && disposable.g()) {
      this.disposable.d();
    }

    // loading turns TRUE here and returns to FALSE only when ListLoadConsumer receives a list.
    this.loading.j(Boolean.TRUE);
    // Load on a background scheduler and deliver the result on the main thread.
    this.disposable = e_2.a(new ListLoader(this)).h(e.b.p.a_2.b).b(e.b.j.a.a_2.a()).e(new ListLoadConsumer(this), a_2.d);
  }

  public abstract List<Music> loadMusic();

  public void updateList(List<Music> list) {
    list.getClass();
    this.subtitle = e.b.o.a_2.j(list, TitleExtractor.INSTANCE);
    // Publishes a copy, so later edits to the source list don't alter the published value.
    this.musicList.j(new ArrayList<>(list));
  }

  public LiveData<List<Music>> getMusicList() {
    if(this.initialized) {
      return this.musicList;
    } else {
      throw new IllegalStateException("MusicListViewModel not init yet.");
    }
  }
}

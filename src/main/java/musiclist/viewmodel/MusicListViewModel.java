/*
 * Base view model for a song list: subclasses supply loadMusic, sorting and removal, while this
 * class runs loads and publishes the results through LiveData. init stores the list key and starts
 * the first load, once only. reload cancels any load in flight, sets loading to true, runs
 * loadMusic on the io scheduler, and hands the result to ListLoadConsumer on the main thread,
 * which clears loading and calls updateList. getMusicList may only be called after init.
 */
package musiclist.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.multichoice.MultiChoiceState;
import app.store.FavoritePlaylist;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.pelnotra.store.Music;
import app.util.AppUtils;

public abstract class MusicListViewModel extends ViewModel {
  /**
   * Set by init; it prevents a second load from init and gates getMusicList and onCleared.
   */
  public boolean initialized;
  public boolean needsReload;
  /**
   * Names the list that subclasses load; it stays empty until init.
   */
  public String listKey = "";
  public String subtitle = "";
  public final MutableLiveData<List<Music>> musicList;
  public final MutableLiveData<Boolean> loading;
  /**
   * The load in flight, kept so that reload and onCleared can cancel it.
   */
  public Disposable disposable;

  public MusicListViewModel() {
    this.musicList = new MutableLiveData<>(Collections.emptyList());
    this.loading = new MutableLiveData<>(Boolean.FALSE);
  }

  @Override public void onCleared() {
    if(this.initialized) {
      Disposable disposable = this.disposable;
      if(disposable != null && !disposable.isDisposed()) {
        this.disposable.dispose();
      }

      // Drops the shared multi-choice state together with this list.
      Objects.requireNonNull(MultiChoiceState.getInstance());
      synchronized (MultiChoiceState.class) {
        MultiChoiceState.instance = null;
      }

    }
  }

  public abstract void removeMusic(Music music);

  public abstract FavoritePlaylist.SortOrder getSortOrder();

  public abstract void setSortOrder(FavoritePlaylist.SortOrder sortOrder);

  public void init(String listKey) {
    Objects.requireNonNull(listKey);
    if(!this.initialized) {
      this.initialized = true;
      this.listKey = listKey;
      this.reload();
    }
  }

  public final void reload() {
    Disposable disposable = this.disposable;
    if(disposable != null && !disposable.isDisposed()) {
      this.disposable.dispose();
    }

    this.loading.setValue(Boolean.TRUE);
    // Load on a background scheduler and deliver the result on the main thread.
    this.disposable = Single.create(new ListLoader(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ListLoadConsumer(this));
  }

  public abstract List<Music> loadMusic();

  public void updateList(List<Music> list) {
    Objects.requireNonNull(list);
    // The subtitle is built from the songs' URIs through TitleExtractor.
    this.subtitle = AppUtils.hashTitles(list, TitleExtractor.INSTANCE);
    // Publishes a copy, so later edits to the source list, such as playlist removals, do not
    // change the value that observers already hold.
    this.musicList.setValue(new ArrayList<>(list));
  }

  public LiveData<List<Music>> getMusicList() {
    if(this.initialized) {
      return this.musicList;
    } else {
      throw new IllegalStateException("MusicListViewModel not init yet.");
    }
  }
}

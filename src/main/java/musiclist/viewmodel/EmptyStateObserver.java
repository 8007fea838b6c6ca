package musiclist.viewmodel;

import androidx.lifecycle.Observer;

public final class EmptyStateObserver implements Observer<Boolean> {
  public final MusicListAdapter adapter;

  public EmptyStateObserver(MusicListAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Copies each loading value into the adapter; a non-empty list is left untouched.
   */
  @Override public final void onChanged(Boolean value) {
    adapter.loading = value;
    // The empty view switches between its loading and empty layouts.
    if(adapter.musics.isEmpty()) {
      adapter.notifyItemChanged(0);
    }
  }
}

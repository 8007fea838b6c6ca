package musiclist.viewmodel;

import androidx.lifecycle.Observer;

public final class EmptyStateObserver implements Observer {
  public final MusicListAdapter adapter;

  public EmptyStateObserver(MusicListAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * Copies each loading value into the adapter; a non-empty list is left untouched.
   */
  @Override public final void onChanged(Object value) {
    MusicListAdapter adapter = this.adapter;
    adapter.loading = (Boolean) value;
    // The empty view switches between its loading and empty layouts.
    if(adapter.musics.isEmpty()) {
      adapter.notifyItemChanged(0);
    }
  }
}

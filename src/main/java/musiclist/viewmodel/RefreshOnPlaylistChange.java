/*
 * Called by AppStore after a playlist sort finishes; republishes the playlist's songs so that
 * observers see the new order.
 */
package musiclist.viewmodel;

import app.store.AppStore;

public final class RefreshOnPlaylistChange implements AppStore.CompletionCallback {
  public final SongListViewModel viewModel;

  public RefreshOnPlaylistChange(SongListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void onComplete() {
    viewModel.updateList(viewModel.playlist.getMusics());
  }
}

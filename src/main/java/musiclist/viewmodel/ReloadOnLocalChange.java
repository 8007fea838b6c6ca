/*
 * Registered by SongListViewModel.loadMusic for local music; on a local library change it marks
 * the list stale and reloads it.
 */
package musiclist.viewmodel;

import app.store.AppStore;

public final class ReloadOnLocalChange implements AppStore.LocalMusicListener {
  public final SongListViewModel viewModel;

  public ReloadOnLocalChange(SongListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void onLocalMusicChanged() {
    viewModel.needsReload = true;
    viewModel.reload();
  }
}

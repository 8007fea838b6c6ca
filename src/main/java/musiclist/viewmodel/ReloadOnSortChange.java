/*
 * Registered by SongListViewModel.init for local music; when AppStore reports a local change, it
 * marks the list stale and reloads it.
 */
package musiclist.viewmodel;

import app.store.AppStore;

public final class ReloadOnSortChange implements AppStore.LocalMusicListener {
  public final SongListViewModel viewModel;

  public ReloadOnSortChange(SongListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void onLocalMusicChanged() {
    viewModel.needsReload = true;
    viewModel.reload();
  }
}

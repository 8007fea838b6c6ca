package musiclist.viewmodel;

import app.store.AppStore;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

public final class DeleteFavoriteAction implements h_2 {
  public final SongListViewModel viewModel;

  public DeleteFavoriteAction(SongListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void a(f_2 emitter) {
    SongListViewModel viewModel = this.viewModel;
    viewModel.getClass();
    // Saves the playlist that removeMusic already changed in memory, then emits TRUE.
    AppStore.getInstance().updatePlaylist(viewModel.playlist);
    ((a_2.a_3) emitter).b(Boolean.TRUE);
  }
}

/*
 * Saves the view model's current playlist through AppStore when subscribed, then reports success
 * with true; SongListViewModel runs it on the io scheduler after removing a song.
 */
package musiclist.viewmodel;

import app.store.AppStore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import java.util.Objects;

public final class DeleteFavoriteAction implements SingleOnSubscribe {
  public final SongListViewModel viewModel;

  public DeleteFavoriteAction(SongListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void subscribe(SingleEmitter emitter) {
    Objects.requireNonNull(viewModel);
    AppStore.getInstance().updatePlaylist(viewModel.playlist);
    emitter.onSuccess(Boolean.TRUE);
  }
}

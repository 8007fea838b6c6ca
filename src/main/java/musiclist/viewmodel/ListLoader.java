/*
 * Runs the view model's loadMusic when subscribed and emits the songs, unless the subscription was
 * disposed meanwhile, as happens when reload starts a newer load.
 */
package musiclist.viewmodel;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.util.List;

import org.pelnotra.store.Music;

public final class ListLoader implements SingleOnSubscribe {
  public final MusicListViewModel viewModel;

  public ListLoader(MusicListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override public final void subscribe(SingleEmitter emitter) {
    List<Music> musics = this.viewModel.loadMusic();
    if (!emitter.isDisposed()) {
      emitter.onSuccess(musics);
    }
  }
}

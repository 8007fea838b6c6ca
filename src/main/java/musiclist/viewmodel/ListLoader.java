package musiclist.viewmodel;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

import java.util.List;

import org.pelnotra.store.Music;

public final class ListLoader implements h_2 {
  public final MusicListViewModel viewModel;

  public ListLoader(MusicListViewModel viewModel) {
    this.viewModel = viewModel;
  }

  /**
   * Runs loadMusic on subscription and emits the result only while the emitter is still active.
   */
  @Override public final void a(f_2 emitter) {
    List<Music> musics = this.viewModel.loadMusic();
    a_2.a_3 createEmitter = (a_2.a_3) emitter;
    if (!createEmitter.g()) {
      createEmitter.b(musics);
    }
  }
}

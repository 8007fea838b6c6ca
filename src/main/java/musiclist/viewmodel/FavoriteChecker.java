package musiclist.viewmodel;

import app.store.AppStore;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

import org.pelnotra.store.Music;

public final class FavoriteChecker implements h_2 {
  public final Music music;

  public FavoriteChecker(Music music) {
    this.music = music;
  }

  /**
   * Looks up the favourite flag on subscription and emits it only while the emitter is active.
   */
  @Override public final void a(f_2 emitter) {
    Music music = this.music;
    boolean favorite = AppStore.getInstance().isFavorite(music);
    a_2.a_3 createEmitter = (a_2.a_3) emitter;
    if (!createEmitter.g()) {
      createEmitter.b(favorite);
    }
  }
}

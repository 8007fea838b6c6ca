/*
 * Asks AppStore whether one song is a favorite when subscribed and emits that boolean, unless the
 * subscriber was disposed during the lookup.
 */
package musiclist.viewmodel;

import app.store.AppStore;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import org.pelnotra.store.Music;

public final class FavoriteChecker implements SingleOnSubscribe {
  public final Music music;

  public FavoriteChecker(Music music) {
    this.music = music;
  }

  @Override public final void subscribe(SingleEmitter emitter) {
    boolean favorite = AppStore.getInstance().isFavorite(music);
    if (!emitter.isDisposed()) {
      emitter.onSuccess(favorite);
    }
  }
}

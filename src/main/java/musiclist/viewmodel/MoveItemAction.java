/*
 * Moves one song within a favorite playlist's stored list, saves the new order through AppStore,
 * then emits the reordered list; nothing is emitted if the subscriber is disposed or the playlist
 * is null.
 */
package musiclist.viewmodel;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class MoveItemAction implements SingleOnSubscribe {
  public final FavoritePlaylist list;
  public final int fromPosition;
  public final int toPosition;

  public MoveItemAction(FavoritePlaylist list, int fromPosition, int toPosition) {
    this.list = list;
    this.fromPosition = fromPosition;
    this.toPosition = toPosition;
  }

  @Override public final void subscribe(SingleEmitter emitter) {
    if (!emitter.isDisposed() && list != null) {
      FavoritePlaylist.MusicElementList items = list.getMusics();
      // Removing first shifts later items left, so moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
      items.add(this.toPosition, items.remove(this.fromPosition));
      // Persist the new order before handing the list back.
      AppStore.getInstance().updatePlaylist(list);
      emitter.onSuccess(items);
    }
  }
}

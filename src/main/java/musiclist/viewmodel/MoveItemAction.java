package musiclist.viewmodel;

import app.store.AppStore;
import app.store.FavoritePlaylist;

import e.b.f_2;
import e.b.h_2;
import e.b.n.e.b.a_2;

import java.util.List;

import org.pelnotra.store.Music;

public final class MoveItemAction implements h_2 {
  public final FavoritePlaylist list;
  public final int fromPosition;
  public final int toPosition;

  public MoveItemAction(FavoritePlaylist list, int fromPosition, int toPosition) {
    this.list = list;
    this.fromPosition = fromPosition;
    this.toPosition = toPosition;
  }

  @Override public final void a(f_2 emitter) {
    FavoritePlaylist list = this.list;
    a_2.a_3 createEmitter = (a_2.a_3) emitter;
    // A null playlist or an inactive emitter means nothing is moved, saved or emitted.
    if (!createEmitter.g() && list != null) {
      List<Music> musics = list.getMusics();
      FavoritePlaylist.MusicItems items = (FavoritePlaylist.MusicItems) musics;
      // Remove then insert, so toPosition indexes the shortened list: moving 0 to 2 in [A,B,C]
      // gives [B,C,A].
      items.add(this.toPosition, items.remove(this.fromPosition));
      // Persist the new order before handing the list back.
      AppStore.getInstance().updatePlaylist(list);
      createEmitter.b(musics);
    }
  }
}

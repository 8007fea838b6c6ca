/*
 * Repeats a completed move on the adapter's own song list, which is a copy separate from the
 * playlist, then tells the RecyclerView that one row moved so it can animate that row instead of
 * rebinding everything.
 */
package musiclist.viewmodel;

import java.util.List;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.fragment.musiclist.MusicListFragment;
import org.pelnotra.store.Music;

import io.reactivex.functions.Consumer;

public final class MoveItemConsumer implements Consumer<List> {
  public final MusicListFragment fragment;
  public final int fromPosition;
  public final int toPosition;

  public MoveItemConsumer(MusicListFragment fragment, int fromPosition, int toPosition) {
    this.fragment = fragment;
    this.fromPosition = fromPosition;
    this.toPosition = toPosition;
  }

  @Override public final void accept(List movedList) {
    MusicListAdapter adapter = fragment.mMusicListAdapter;
    if(adapter != null) {
      List<Music> musics = adapter.musics;
      if(musics != null) {
        Music music = musics.remove(fromPosition);
        fragment.mMusicListAdapter.musics.add(toPosition, music);
        // The same remove-then-insert order as MoveItemAction keeps both lists in step.
        fragment.mMusicListAdapter.notifyItemMoved(fromPosition, toPosition);
      }
    }
  }
}

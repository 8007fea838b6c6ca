package musiclist.viewmodel;

import listhelper.core.SelectableAdapter;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;

/**
 * Drag callback that only keeps a reference to its fragment.
 */
public final class MusicListCallbackHolder implements SelectableAdapter.DragCallback {
  public final BaseMusicListFragment fragment;

  public MusicListCallbackHolder(BaseMusicListFragment fragment) {
    this.fragment = fragment;
  }

}

package musiclist.viewmodel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;

/**
 * Long-click callback that hands a long press on a row to its fragment.
 */
public final class MusicListCallbackHolder implements ItemClickHelper.DragCallback {
  public final BaseMusicListFragment fragment;

  public MusicListCallbackHolder(BaseMusicListFragment fragment) {
    this.fragment = fragment;
  }

  /** A long press on a row starts multi-select. */
  @Override public boolean onItemLongClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder) {
    return fragment.startMultiChoice(position);
  }

}

/*
 * Shows a list of songs in a RecyclerView, with drag-to-reorder through the advrecyclerview
 * draggable library. An empty list is drawn as one placeholder row whose layout depends on the
 * loading flag, so getItemCount, getItemViewType, getItemId and onBindViewHolder all branch on
 * musics being empty. A drag reports each move to an ItemMoveListener rather than reordering
 * musics here; MoveItemConsumer later reorders musics and notifies the adapter. Click, selection
 * and position helpers are bound per row and are attached to or detached from the RecyclerView
 * together with the adapter.
 */
package musiclist.viewmodel;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.player.ui.MusicConverter;

import com.musicplayer.mp3player.equalizergo.R;

import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemState;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemViewHolder;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import recyclerview.helper.PositionHelper;
import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

import org.pelnotra.store.Music;

public class MusicListAdapter extends RecyclerView.Adapter implements DraggableItemAdapter {
  /**
   * Chooses the loading layout over the empty layout for the placeholder row; EmptyStateObserver
   * sets it and refreshes row 0.
   */
  public boolean loading;
  /**
   * When true, rows show editPosition and the drag handle instead of positionLabel.
   */
  public boolean showIndex = false;
  /**
   * Null disables dragging: onCheckCanStartDrag returns false and onMoveItem does nothing.
   */
  public ItemMoveListener moveListener;
  /**
   * The adapter's own copy of the songs; the constructor copies the given list, so later changes
   * to the caller's list do not show up here.
   */
  public List<Music> musics;
  public final ItemClickHelper clickHelper;
  public final SelectableHelper selectionTracker;
  public final PositionHelper<MusicViewHolder> positionHelper;

  public MusicListAdapter(List<Music> list, ItemMoveListener moveListener, boolean showIndex) {
    Objects.requireNonNull(list);
    this.showIndex = showIndex;
    this.moveListener = moveListener;
    // Stable ids come from getItemId, which uses each song's id, so a song keeps its row identity
    // across updates.
    this.setHasStableIds(true);
    this.musics = new ArrayList<>(list);
    this.clickHelper = new ItemClickHelper();
    this.selectionTracker = new SelectableHelper(this);
    this.positionHelper = new PositionHelper<>(this);
  }

  /**
   * A negative position clears the selection; otherwise that row is marked selected. Nothing
   * happens while the list is empty, because row 0 is then the placeholder.
   */
  public void selectPosition(int position) {
    if(!this.musics.isEmpty()) {
      if(position < 0) {
        this.selectionTracker.clearSelection();
      } else {
        this.selectionTracker.setSelected(position, true);
      }
    }
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    Objects.requireNonNull(clickHelper);
    Objects.requireNonNull(recyclerView);
    clickHelper.recyclerView = recyclerView;
    this.selectionTracker.attach(recyclerView);
    this.positionHelper.attach(recyclerView);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // View types 1 and 3 are the empty and loading placeholders.
    boolean emptyView = viewType == 1 || viewType == 3;
    // The loading flag picks the placeholder layout; for example, loading with no songs gives type
    // 3 and empty_loading.
    int layout = emptyView ? (this.loading ? R.layout.empty_loading : R.layout.empty_music_list) : R.layout.item_music_list;
    View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    return new MusicViewHolder(view, emptyView);
  }

  @Override
  @SuppressLint({"SetTextI18n"})
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    MusicViewHolder holder = (MusicViewHolder) viewHolder;
    // Placeholder rows have no child views to fill, so binding stops here when there are no songs.
    if(!this.musics.isEmpty()) {
      Music music = this.musics.get(position);
      if(this.showIndex) {
        holder.positionLabel.setVisibility(View.GONE);
        holder.editPosition.setVisibility(View.VISIBLE);
        // Labels are one-based, so position 0 shows 1.
        holder.editPosition.setText(String.valueOf(position + 1));
        holder.dragHandle.setVisibility(View.VISIBLE);
      } else {
        holder.dragHandle.setVisibility(View.GONE);
        holder.positionLabel.setVisibility(View.VISIBLE);
        holder.positionLabel.setText(String.valueOf(position + 1));
        holder.editPosition.setVisibility(View.GONE);
      }

      holder.titleView.setText(music.getTitle());
      holder.subtitleView.setText(music.getArtist() + " - " + music.getAlbum());
      this.clickHelper.bindClickListener(holder.contentView, holder.menuButton);
      // The long-click listener is attached only when the helper has an item long-click handler;
      // otherwise null clears any listener left on a recycled row.
      View.OnLongClickListener listener = clickHelper.itemLongClickListener != null ? clickHelper.longClickListener : null;
      holder.contentView.setOnLongClickListener(listener);

      this.selectionTracker.bind(holder, position);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Type 3 is the loading placeholder, type 1 the empty placeholder and type 2 a song row.
    if(this.musics.isEmpty()) {
      return this.loading ? 3 : 1;
    }

    return 2;
  }

  @Override
  public boolean onCheckCanStartDrag(RecyclerView.ViewHolder viewHolder, int position, int x, int y) {
    MusicViewHolder holder = (MusicViewHolder) viewHolder;
    // A drag starts only when a move listener exists and the touch point falls inside the drag
    // handle.
    return this.moveListener != null && position >= 0 && MusicConverter.isPointInView(holder.dragHandle, x, y);
  }

  @Override
  public ItemDraggableRange onGetItemDraggableRange(RecyclerView.ViewHolder viewHolder, int position) {
    MusicViewHolder holder = (MusicViewHolder) viewHolder;
    List<Music> musics = this.musics;
    // The whole list is draggable, so 5 songs give a range of 0 to 4; with no songs, null is
    // returned.
    if(musics != null && musics.size() > 0) {
      return new ItemDraggableRange(0, this.musics.size() - 1);
    }

    return null;
  }

  @Override
  public void onItemDragStarted(int position) {
    notifyDataSetChanged();
  }

  @Override
  public void onMoveItem(int fromPosition, int toPosition) {
    ItemMoveListener moveListener = this.moveListener;
    // Moves to the same position are dropped. The adapter does not reorder musics here;
    // MoveItemConsumer applies the move later.
    if(moveListener != null && fromPosition != toPosition) {
      moveListener.move(fromPosition, toPosition);
    }

  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    this.clickHelper.recyclerView = null;
    this.selectionTracker.detach();
    this.positionHelper.detach();
  }

  @Override
  public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
    // Rebinds every row so the one-based index labels match the order after the drop.
    notifyDataSetChanged();
  }

  @Override
  public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
    // Any drop target inside the draggable range is accepted.
    return true;
  }

  @Override
  public int getItemCount() {
    // An empty list still reports one row, the placeholder.
    if(this.musics.isEmpty()) {
      return 1;
    }

    return this.musics.size();
  }

  @Override
  public long getItemId(int position) {
    if(this.musics.isEmpty()) {
      // The placeholder row always has id 0.
      return 0L;
    }

    return this.musics.get(position).id;
  }

  /**
   * Compares two song lists for DiffUtil, using Music.equals for both identity and content, so a
   * song that still equals its old entry is not rebound.
   */
  public static class MusicDiffCallback extends DiffUtil.Callback {
    public final List<Music> oldList;
    public final List<Music> newList;

    public MusicDiffCallback(List<Music> oldList, List<Music> newList) {
      Objects.requireNonNull(oldList);
      this.oldList = oldList;
      this.newList = newList;
    }

    @Override
    public int getNewListSize() {
      return this.newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
      return this.areItemsTheSame(oldPosition, newPosition);
    }

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
      return this.oldList.get(oldPosition).equals(this.newList.get(newPosition));
    }

    @Override
    public int getOldListSize() {
      return this.oldList.size();
    }
  }

  /**
   * Holds one row's views. For placeholders isHeader is true, the view fields stay null, and the
   * selection and position callbacks do nothing.
   */
  public static class MusicViewHolder extends RecyclerView.ViewHolder implements SelectableHelper.Selectable, PositionHelper.OnPositionChangedListener, DraggableItemViewHolder {
    /**
     * These colors are read from the inflated row so onUnselected can restore them after a
     * highlight.
     */
    public int defaultTitleColor;
    public int defaultSubtitleColor;
    public int highlightColor;
    public int position;
    public final boolean isHeader;
    public View dragHandle;
    public View contentView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView positionLabel;
    public TextView editPosition;
    public ImageButton menuButton;
    public View markView;
    public final DraggableItemState dragState = new DraggableItemState();

    @Override
    public void onUnselected() {
      if(!this.isHeader) {
        this.titleView.setTextColor(this.defaultTitleColor);
        this.subtitleView.setTextColor(this.defaultSubtitleColor);
        this.markView.setVisibility(View.GONE);
      }
    }

    @Override
    public void onSelected() {
      if(!this.isHeader) {
        this.titleView.setTextColor(this.highlightColor);
        this.subtitleView.setTextColor(this.highlightColor);
        this.markView.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void setDragStateFlags(int flags) {
      this.position = flags;
      this.dragState.setFlags(flags);
    }

    @Override
    public int getDragStateFlags() {
      return this.position;
    }

    @Override
    public DraggableItemState getDragState() {
      return this.dragState;
    }

    @Override
    public void onPositionChanged(int oldPosition, int newPosition) {
      if(!this.isHeader) {
        // Keeps the plain label current when the row moves without a rebind; newPosition 2 shows
        // 3.
        this.positionLabel.setText(String.valueOf(newPosition + 1));
      }
    }

    public MusicViewHolder(View itemView, boolean isHeader) {
      super(itemView);
      this.isHeader = isHeader;
      if(!isHeader) {
        this.dragHandle = itemView.findViewById(R.id.btndrag);
        this.editPosition = itemView.findViewById(R.id.tvPosition2);
        this.contentView = itemView.findViewById(R.id.musicListItem);
        this.positionLabel = itemView.findViewById(R.id.tvPosition);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.subtitleView = itemView.findViewById(R.id.tvArtistAndAlbum);
        this.menuButton = itemView.findViewById(R.id.btnOptionMenu);
        this.markView = itemView.findViewById(R.id.mark);
        this.defaultTitleColor = this.titleView.getCurrentTextColor();
        this.defaultSubtitleColor = this.subtitleView.getCurrentTextColor();
        this.highlightColor = itemView.getResources().getColor(R.color.colorAccent);
      }
    }
  }

  /**
   * Implemented by the list's owner to reorder its data; it is called only for differing
   * positions, and only when a non-null listener has enabled dragging.
   */
  public interface ItemMoveListener {
    /** Called when an item has been dragged from one position to another. */
    void move(int fromPosition, int toPosition);
  }
}

// Stand-in for the rv-helper library's recyclerview.helper.ItemClickHelper (not served on Maven Central).
package listhelper.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts click listeners on the views of a row and reports (adapter position, view id, view, holder). */
public class SelectableAdapter {
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public OnItemClickListener onItemClickListener;
    public DragCallback itemLongClickListener;

    public final View.OnClickListener clickListener = view -> {
        OnItemClickListener listener = itemClickListener != null ? itemClickListener : onItemClickListener;
        RecyclerView.ViewHolder holder = findHolder(view);
        if (listener != null && holder != null) {
            listener.onItemClicked(holder.getAdapterPosition(), view.getId(), view, holder);
        }
    };

    public final View.OnLongClickListener longClickListener = view -> {
        RecyclerView.ViewHolder holder = findHolder(view);
        return itemLongClickListener != null && holder != null
                && itemLongClickListener.onItemLongClicked(holder.getAdapterPosition(), view.getId(), view, holder);
    };

    private RecyclerView.ViewHolder findHolder(View view) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(view);
        return holder == null || holder.getAdapterPosition() == RecyclerView.NO_POSITION ? null : holder;
    }

    public void bindClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(clickListener);
        }
    }

    public void bindItemView(View view) {
        bindClickListener(view);
    }

    public void setupItem(View... views) {
        bindClickListener(views);
    }

    /** Implementations override one of the two names. */
    public interface OnItemClickListener {
        default void onItemClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder) {
            onItemClick(position, viewId, view, holder);
        }

        default void onItemClick(int position, int viewId, View view, RecyclerView.ViewHolder holder) {
            onItemClicked(position, viewId, view, holder);
        }
    }

    /** Item long-click listener. */
    public interface DragCallback {
        boolean onItemLongClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder);
    }
}

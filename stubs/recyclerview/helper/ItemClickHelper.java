// Stand-in for the rv-helper library's recyclerview.helper.ItemClickHelper (not served on Maven Central).
package recyclerview.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Puts click listeners on the views of a row and reports (adapter position, view id, view, holder). */
public class ItemClickHelper {
    public RecyclerView recyclerView;
    public OnItemClickListener itemClickListener;
    public DragCallback itemLongClickListener;

    public final View.OnClickListener clickListener = view -> {
        RecyclerView.ViewHolder holder = findHolder(view);
        if (itemClickListener != null && holder != null) {
            itemClickListener.onItemClicked(holder.getAdapterPosition(), view.getId(), view, holder);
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

    public interface OnItemClickListener {
        void onItemClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder);
    }

    /** Item long-click listener. */
    public interface DragCallback {
        boolean onItemLongClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder);
    }
}

// Stand-in for the rv-helper library's recyclerview.helper.PositionHelper (not served on Maven Central).
package recyclerview.helper;

import androidx.recyclerview.widget.RecyclerView;

/** Tells the visible holders their new position after items were inserted, removed or moved. */
public class PositionHelper<VH extends RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<?> adapter;
    private RecyclerView recyclerView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            post();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            post();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            post();
        }
    };

    private final Runnable dispatch = () -> {
        if (recyclerView == null) {
            return;
        }
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            int position = holder.getAdapterPosition();
            if (holder instanceof OnPositionChangedListener && position != RecyclerView.NO_POSITION) {
                ((OnPositionChangedListener) holder).onPositionChanged(holder.getOldPosition(), position);
            }
        }
    };

    public PositionHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void attach(RecyclerView recyclerView) {
        detach();
        this.recyclerView = recyclerView;
        adapter.registerAdapterDataObserver(observer);
    }

    public void detach() {
        if (recyclerView != null) {
            adapter.unregisterAdapterDataObserver(observer);
            recyclerView.removeCallbacks(dispatch);
            recyclerView = null;
        }
    }

    private void post() {
        if (recyclerView != null) {
            recyclerView.removeCallbacks(dispatch);
            recyclerView.post(dispatch);
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int oldPosition, int newPosition);
    }
}

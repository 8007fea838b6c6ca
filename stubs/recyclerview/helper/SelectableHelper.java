// Stand-in for the rv-helper library's recyclerview.helper.SelectableHelper (not served on Maven Central).
package recyclerview.helper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** Keeps the selected positions of an adapter and tells the visible holders. */
public class SelectableHelper {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTIPLE = 2;

    private final RecyclerView.Adapter<?> adapter;
    private final List<Integer> selectedPositions = new ArrayList<>();
    private RecyclerView recyclerView;
    private int selectMode = MODE_SINGLE;
    private OnSelectCountChangeListener selectCountChangeListener;

    public SelectableHelper(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
    }

    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void detach() {
        recyclerView = null;
    }

    public void setSelectMode(int mode) {
        selectMode = mode;
    }

    public void setOnSelectCountChangeListener(OnSelectCountChangeListener listener) {
        selectCountChangeListener = listener;
    }

    public void bind(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Selectable) {
            if (isSelected(position)) {
                ((Selectable) holder).onSelected();
            } else {
                ((Selectable) holder).onUnselected();
            }
        }
    }

    public void setSelected(int position, boolean selected) {
        if (position < 0 || position >= adapter.getItemCount() || selected == isSelected(position)) {
            return;
        }
        if (selected) {
            if (selectMode != MODE_MULTIPLE) {
                clearSelection();
            }
            selectedPositions.add(position);
        } else {
            selectedPositions.remove(Integer.valueOf(position));
        }
        update(position);
        notifyCount();
    }

    public void clearSelection() {
        List<Integer> old = new ArrayList<>(selectedPositions);
        selectedPositions.clear();
        for (int position : old) {
            update(position);
        }
        if (!old.isEmpty()) {
            notifyCount();
        }
    }

    public boolean isSelected(int position) {
        return selectedPositions.contains(position);
    }

    public List<Integer> getSelectedPositions() {
        return new ArrayList<>(selectedPositions);
    }

    public int getSelectedCount() {
        return selectedPositions.size();
    }

    private void update(int position) {
        if (recyclerView != null) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                bind(holder, position);
            }
        }
    }

    private void notifyCount() {
        if (selectCountChangeListener != null) {
            selectCountChangeListener.onSelectCountChanged(selectedPositions.size());
        }
    }

    public interface Selectable {
        void onSelected();

        void onUnselected();
    }

    public interface OnSelectCountChangeListener {
        void onSelectCountChanged(int count);
    }
}

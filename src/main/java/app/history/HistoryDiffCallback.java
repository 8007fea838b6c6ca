package app.history;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import org.pelnotra.store.HistoryEntity;

/**
 * Diffs the adapter's current rows against a new history list; must run before adapter.items is
 * replaced.
 */
public class HistoryDiffCallback extends DiffUtil.Callback {
    public final HistoryAdapter adapter;
    public final List newList;

    public HistoryDiffCallback(HistoryAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int i, int j) {
        // Defers to areItemsTheSame, so both checks compare the same music.
        return areItemsTheSame(i, j);
    }

    // Entries match when they point at the same music
    @Override
    public boolean areItemsTheSame(int i, int j) {
        HistoryEntity oldItem = adapter.items.get(i);
        HistoryEntity newItem = (HistoryEntity) newList.get(j);
        return oldItem.getMusic().equals(newItem.getMusic());
    }
}

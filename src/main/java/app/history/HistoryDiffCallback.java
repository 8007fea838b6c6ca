/*
 * DiffUtil callback that compares the adapter's current items, as the old list, with an incoming
 * history list, as the new list. Entries are matched by the music each one points at. The old-side
 * methods read adapter.items directly, so the adapter must keep its old entries until the diff has
 * been calculated.
 */
package app.history;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import org.pelnotra.store.HistoryEntity;

public class HistoryDiffCallback extends DiffUtil.Callback {
    public final HistoryAdapter adapter;
    public final List<HistoryEntity> newList;

    public HistoryDiffCallback(HistoryAdapter adapter, List<HistoryEntity> newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // Read live from the adapter, so this size stays right only while items is still the old
        // list.
        return adapter.items.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Defers to areItemsTheSame, so both checks compare the same music.
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }

    // Entries match when they point at the same music
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        HistoryEntity oldItem = adapter.items.get(oldItemPosition);
        HistoryEntity newItem = newList.get(newItemPosition);
        return oldItem.getMusic().equals(newItem.getMusic());
    }
}

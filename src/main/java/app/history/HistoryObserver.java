/*
 * Applies each new history list from the view model to the activity's adapter. When both lists
 * have entries, DiffUtil works out row-level changes against the still-old adapter.items, and only
 * then is the new list copied in.
 */
package app.history;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.store.HistoryEntity;

public final class HistoryObserver implements Observer<List<HistoryEntity>> {
    public final HistoryActivity activity;

    public HistoryObserver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<HistoryEntity> newHistory) {
        HistoryAdapter adapter = activity.adapter;
        // Empty lists skip diffing because the adapter then shows one placeholder row that the
        // diff, sized on items, would not count. Going from 0 to 3 entries, for example, the
        // adapter had 1 row, not 0, so it gets a full refresh instead.
        if (!adapter.items.isEmpty() && !newHistory.isEmpty()) {
            DiffUtil.calculateDiff(new HistoryDiffCallback(adapter, newHistory)).dispatchUpdatesTo(adapter);
            adapter.items = new ArrayList<>(newHistory);
        } else {
            adapter.items = new ArrayList<>(newHistory);
            adapter.notifyDataSetChanged();
        }
    }
}

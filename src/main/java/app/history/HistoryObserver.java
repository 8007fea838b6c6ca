package app.history;

import b.l.r;

import java.util.ArrayList;
import java.util.List;

import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.store.HistoryEntity;

public final class HistoryObserver implements r {
    public final HistoryActivity activity;

    public HistoryObserver(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void d(Object value) {
        List<HistoryEntity> newHistory = (List<HistoryEntity>) value;
        HistoryAdapter adapter = activity.adapter;
        // A diff needs rows on both sides; going to or from empty swaps the placeholder row, so
        // the whole list is refreshed.
        if (!adapter.items.isEmpty() && !newHistory.isEmpty()) {
            b.p.a.k_2.a(new HistoryDiffCallback(adapter, newHistory)).a(adapter);
            // Replaced only after the diff, because HistoryDiffCallback reads the old rows from
            // adapter.items.
            adapter.items = new ArrayList<>(newHistory);
        } else {
            adapter.items = new ArrayList<>(newHistory);
            adapter.notifyDataSetChanged();
        }
    }
}

package app.history;

import java.util.List;

import org.pelnotra.store.HistoryEntity;

/**
 * Diffs the adapter's current rows against a new history list; must run before adapter.items is
 * replaced.
 */
public class HistoryDiffCallback extends b.p.a.k_2.b_2 {
    public final HistoryAdapter adapter;
    public final List newList;

    public HistoryDiffCallback(HistoryAdapter adapter, List newList) {
        this.adapter = adapter;
        this.newList = newList;
    }

    @Override
    public int d() {
        return adapter.items.size();
    }

    @Override
    public int c() {
        return newList.size();
    }

    @Override
    public boolean a(int i, int j) {
        // Defers to b, so both checks compare the same music.
        return b(i, j);
    }

    // Entries match when they point at the same music
    @Override
    public boolean b(int i, int j) {
        HistoryEntity oldItem = adapter.items.get(i);
        HistoryEntity newItem = (HistoryEntity) newList.get(j);
        return oldItem.getMusic().equals(newItem.getMusic());
    }
}

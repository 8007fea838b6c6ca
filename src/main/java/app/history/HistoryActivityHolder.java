/*
 * Fills the adapter's Listener slot with a HistoryActivity; HistoryItemClickListener casts the
 * listener back to this type to reach the activity for its dialogs.
 */
package app.history;

import org.pelnotra.activity.history.HistoryActivity;

public class HistoryActivityHolder implements HistoryAdapter.Listener {
    public final HistoryActivity activity;

    public HistoryActivityHolder(HistoryActivity activity) {
        this.activity = activity;
    }
}

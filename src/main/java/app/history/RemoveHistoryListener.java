package app.history;

import android.content.DialogInterface;

import java.util.List;

import org.pelnotra.activity.history.HistoryActivity;
import org.pelnotra.store.HistoryEntity;

public final class RemoveHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;
    public final HistoryEntity entity;

    public RemoveHistoryListener(HistoryActivity activity, HistoryEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HistoryViewModel viewModel = activity.viewModel;
        // The list is changed and set back first, so the row disappears before DeleteHistoryTask
        // removes the stored entry.
        List<HistoryEntity> history = viewModel.history.d();
        history.remove(entity);
        viewModel.history.j(history);
        e.b.e_2.a(new DeleteHistoryTask(entity))
                .h(e.b.p.a_2.b)
                .c();
    }
}

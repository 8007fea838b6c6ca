/*
 * Confirm handler that removes one history entry. It takes the entity out of the view model's
 * current list and republishes it, so HistoryObserver updates the screen at once.
 * DeleteHistoryTask then deletes the stored row by id on the io scheduler.
 */
package app.history;

import android.content.DialogInterface;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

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
        List<HistoryEntity> history = viewModel.history.getValue();
        // List.remove(Object) finds the entry by equals rather than by position, and removes only
        // the first match.
        history.remove(entity);
        viewModel.history.setValue(history);
        Single.create(new DeleteHistoryTask(entity))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}

/*
 * Confirm handler for clearing history. It empties the view model's history at once on the calling
 * thread, so the screen updates immediately. ClearHistoryTask then deletes the stored entries on
 * the io scheduler, with no result handling.
 */
package app.history;

import android.content.DialogInterface;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import org.pelnotra.activity.history.HistoryActivity;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public ClearHistoryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.viewModel.history.setValue(Collections.emptyList());
        Single.create(ClearHistoryTask.instance)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }
}

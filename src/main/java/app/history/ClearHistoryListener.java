package app.history;

import android.content.DialogInterface;

import java.util.Collections;

import org.pelnotra.activity.history.HistoryActivity;

public final class ClearHistoryListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public ClearHistoryListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The screen empties at once; ClearHistoryTask then clears the stored history.
        activity.viewModel.history.j(Collections.emptyList());
        e.b.e_2.a(ClearHistoryTask.instance)
                .h(e.b.p.a_2.b)
                .c();
    }
}

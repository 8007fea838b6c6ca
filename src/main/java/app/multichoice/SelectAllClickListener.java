package app.multichoice;

import android.view.View;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;

public final class SelectAllClickListener implements View.OnClickListener {

    public final MusicMultiChoiceActivity activity;

    public SelectAllClickListener(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // When every item is already selected, a click clears the selection; otherwise every index
        // of the adapter's list is selected.
        if (activity.isAllSelected()) {
            activity.adapter.selectionTracker.clearSelection();
        } else {
            MultiChoiceAdapter adapter = activity.adapter;

            for (int i = 0; i < adapter.musics.size(); ++i) {
                adapter.selectionTracker.setSelected(i, true);
            }
        }
        // Called on both branches, so the activity refreshes after either path.
        activity.onSelectionChanged();
    }

}

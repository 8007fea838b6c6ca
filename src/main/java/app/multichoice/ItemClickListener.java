package app.multichoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import l.a.k_2;

public final class ItemClickListener implements l.a.c_2.a_2 {

    public final MultiChoiceAdapter adapter;

    public ItemClickListener(MultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    // Toggles the selection of the clicked item
    @Override
    public final void a(int position, int viewType, View view, RecyclerView.z holder) {
        k_2 selectionTracker = this.adapter.selectionTracker;
        // selected is the opposite of whether d holds the position, so clicking a position already
        // in d passes false.
        boolean selected = !selectionTracker.d.contains(position);

        selectionTracker.g(position, selected);
    }

}

package app.multichoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listhelper.core.SelectableAdapter;
import listhelper.core.SelectionTracker;

public final class ItemClickListener implements SelectableAdapter.OnItemClickListener {

    public final MultiChoiceAdapter adapter;

    public ItemClickListener(MultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    // Toggles the selection of the clicked item
    @Override
    public final void onItemClicked(int position, int viewType, View view, RecyclerView.ViewHolder holder) {
        SelectionTracker selectionTracker = this.adapter.selectionTracker;
        // selected is the opposite of the current state, so clicking a selected position passes false.
        boolean selected = !selectionTracker.isSelected(position);

        selectionTracker.setSelected(position, selected);
    }

}

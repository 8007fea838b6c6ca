package app.multichoice;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

public final class ItemClickListener implements ItemClickHelper.OnItemClickListener {

    public final MultiChoiceAdapter adapter;

    public ItemClickListener(MultiChoiceAdapter adapter) {
        this.adapter = adapter;
    }

    // Toggles the selection of the clicked item
    @Override
    public final void onItemClicked(int position, int viewType, View view, RecyclerView.ViewHolder holder) {
        SelectableHelper selectionTracker = this.adapter.selectionTracker;
        // selected is the opposite of the current state, so clicking a selected position passes false.
        boolean selected = !selectionTracker.isSelected(position);

        selectionTracker.setSelected(position, selected);
    }

}

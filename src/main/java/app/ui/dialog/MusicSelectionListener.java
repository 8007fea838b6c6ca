/*
 * Handles row clicks in the add-to-list dialog by flipping the clicked row's state in the
 * controller's selection tracker.
 */
package app.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

import org.pelnotra.dialog.AddToMusicListDialog;

public final class MusicSelectionListener implements ItemClickHelper.OnItemClickListener {
    public final AddToMusicListDialog.ListController controller;

    public MusicSelectionListener(AddToMusicListDialog.ListController controller) {
        this.controller = controller;
    }

    // Toggles the selection of a list that does not already contain the music.
    @Override
    public final void onItemClicked(int position, int viewId, View view, RecyclerView.ViewHolder holder) {
        // Rows whose item is already in selectedItems don't react, so clicking them never unchecks
        // them. The position indexes items directly and must be in range.
        if (!this.controller.selectedItems.contains(this.controller.items.get(position))) {
            SelectableHelper tracker = this.controller.tracker;
            tracker.setSelected(position, !tracker.isSelected(position));
        }

    }
}

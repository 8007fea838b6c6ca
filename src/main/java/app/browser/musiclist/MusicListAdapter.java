/*
 * Shows favorite playlists in a RecyclerView, or one placeholder row when there are none. The
 * adapter displays its own copy of the list. onItemAction maps a position and an action code to
 * one of two results: it opens a detail screen, or it shows a bottom menu built from the
 * activity's view model list. MusicListDiffCallback compares two playlist lists by id, name and
 * size, and MusicListViewHolder holds the row views. The click helper knows its RecyclerView only
 * between onAttachedToRecyclerView and onDetachedFromRecyclerView.
 */
package app.browser.musiclist;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.store.FavoritePlaylist;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.activity.detail.musiclist.MusicListDetailActivity;
import org.pelnotra.dialog.BottomMenuDialog;

public class MusicListAdapter extends RecyclerView.Adapter {

    /**
     * Bound to each playlist row's item view and menu button in onBindViewHolder; its click
     * listener is created with this adapter.
     */
    public final ItemClickHelper clickHelper;

    public MusicListActionListener listener;
    public List<FavoritePlaylist> items;

    public MusicListAdapter(List<FavoritePlaylist> items) {
        // Copies the given list, so later changes to the caller's list don't show here; a null
        // list throws NullPointerException.
        this.items = new ArrayList<>(Objects.requireNonNull(items));
        clickHelper = new ItemClickHelper();
        clickHelper.itemClickListener = new MusicListItemClickListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The helper gets the RecyclerView while attached, and onDetachedFromRecyclerView sets it
        // back to null.
        clickHelper.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        clickHelper.recyclerView = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen from the list state, not from viewType: an empty list inflates the
        // placeholder, and its holder leaves the name, size and menu views unset.
        var isEmpty = items.isEmpty();
        int layoutId = (isEmpty ? R.layout.empty_no_music_list : R.layout.item_music_list_browser);
        View layout = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new MusicListViewHolder(layout, isEmpty);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With an empty list the only row is the placeholder, which has no name, size or menu
        // views to fill or bind clicks to.
        if (!items.isEmpty()) {
            MusicListViewHolder listViewHolder = (MusicListViewHolder) holder;
            FavoritePlaylist item = items.get(position);
            listViewHolder.nameView.setText(item.entity.name);
            // Sizes 0 and 1 have their own strings; any other size fills in a template.
            switch (item.entity.size) {
                case 0:
                    listViewHolder.sizeView.setText(R.string.music_list_size_0);
                    break;
                case 1:
                    listViewHolder.sizeView.setText(R.string.music_list_size_1);
                    break;
                default:
                    int size = item.entity.size;
                    String stringTemplate = listViewHolder.itemView.getContext().getString(R.string.music_list_size_n);
                    // replaceFirst treats "n" as a pattern and replaces the first letter n in the
                    // template with the count, so a size of 12 puts "12" where that first n was.
                    listViewHolder.sizeView.setText(stringTemplate.replaceFirst("n", String.valueOf(size)));
                    break;
            }
            clickHelper.bindClickListener(listViewHolder.itemView, listViewHolder.menuButton);
        }
    }

    // action 0 opens the music list, action 1 shows its edit menu
    public final void onItemAction(int position, int action) {
        // Read once into a local so that the null check and the later use see the same listener.
        MusicListActionListener listener = this.listener;
        if (listener != null) {
            // Only a MusicListBrowserCallback works here. Any other listener type throws
            // ClassCastException.
            MusicListBrowserActivity activity = ((MusicListBrowserCallback) listener).activity;
            if (action == 0) {
                // The position indexes the view model's live data list, not this adapter's items
                // copy, so both lists must be in the same order; a null live data value throws
                // NullPointerException.
                List<FavoritePlaylist> musicLists = Objects.requireNonNull(activity.viewModel.musicListLiveData.getValue());
                String name = musicLists.get(position).entity.name;
                Intent intent = new Intent(activity, MusicListDetailActivity.class);
                intent.putExtra("MUSIC_LIST_NAME", name);
                activity.startActivity(intent);
            } else if (action == 1) {
                List<FavoritePlaylist> musicLists = Objects.requireNonNull(activity.viewModel.musicListLiveData.getValue());
                FavoritePlaylist item = musicLists.get(position);
                ArrayList<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
                String name = item.entity.name;
                menuItems.add(new BottomMenuDialog.MenuItem(R.drawable.ic_menu_item_rename_music_list,
                        activity.getString(R.string.menu_item_rename_music_list)));
                menuItems.add(new BottomMenuDialog.MenuItem(R.drawable.ic_menu_item_remove,
                        activity.getString(R.string.menu_item_delete_music_list)));
                // The listener gets both the position and the playlist object read above.
                MusicListMenuListener clickListener = new MusicListMenuListener(activity, position, item);
                BottomMenuDialog dialog = BottomMenuDialog.newInstance();
                dialog.mDialogTitle = name;
                // The dialog gets its own copy of the two menu entries, rename first and then
                // delete, with the playlist name as its title.
                dialog.mMenuItems = new ArrayList<>(menuItems);
                dialog.mMenuItemClickListener = clickListener;
                dialog.show(activity.getSupportFragmentManager(), "editMusicList");
            }
        }
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears: 0 playlists gives 1 row,
        // and 3 playlists give 3.
        return items.isEmpty() ? 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the placeholder and type 2 a playlist row; all rows share one type because
        // the list is either empty or holds only playlists.
        return items.isEmpty() ? 1 : 2;
    }

    /**
     * A row is the same playlist when the ids match, and unchanged when the name and size both
     * match, so a rename or a size change rebinds the row in place rather than replacing it.
     */
    public static class MusicListDiffCallback extends DiffUtil.Callback {

        public final List<FavoritePlaylist> oldItems;
        public final List<FavoritePlaylist> newItems;

        public MusicListDiffCallback(List<FavoritePlaylist> oldItems, List<FavoritePlaylist> newItems) {
            this.oldItems = oldItems;
            this.newItems = newItems;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            var oldItem = oldItems.get(oldItemPosition);
            var newItem = newItems.get(newItemPosition);
            return oldItem.entity.id == newItem.entity.id;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            var oldItem = oldItems.get(oldItemPosition);
            var newItem = newItems.get(newItemPosition);
            return Objects.equals(oldItem.entity.name, newItem.entity.name)
                    && Objects.equals(oldItem.entity.size, newItem.entity.size);
        }
    }

    public static class MusicListViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView sizeView;
        public ImageButton menuButton;

        /**
         * When isNullView is true the three view fields stay null; the empty check in
         * onBindViewHolder is what keeps them from being used.
         */
        public MusicListViewHolder(View itemView, boolean isNullView) {
            super(itemView);
            if (!isNullView) {
                nameView = itemView.findViewById(R.id.tvMusicListName);
                sizeView = itemView.findViewById(R.id.tvMusicListSize);
                menuButton = itemView.findViewById(R.id.btnOptionMenu);
            }
        }
    }

    /**
     * Declares no methods; onItemAction reaches the activity only through the implementing class.
     */
    public interface MusicListActionListener {
    }
}

/*
 * Shows album names in a RecyclerView, and shows a single placeholder row when the list is empty.
 * getItemCount and getItemViewType both test albums.isEmpty(), so an empty list yields one item of
 * type 1. onCreateViewHolder inflates that item from the empty layout, and onBindViewHolder leaves
 * it as it is. Album rows get their title, the shared click listener and their selection state
 * when they are bound.
 */
package app.album;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.List;

import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

/**
 * albums is copied on construction. clickHelper and selectionTracker are attached to a RecyclerView in
 * onAttachedToRecyclerView and released in onDetachedFromRecyclerView.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Public and reassigned by AlbumListObserver, which puts in a new copy and then calls
     * notifyDataSetChanged; replacing it without that call leaves the shown rows stale.
     */
    public List<String> albums;
    public final ItemClickHelper clickHelper;
    public final SelectableHelper selectionTracker;


    public AlbumAdapter(List<String> albums) {
        this.albums = new ArrayList<>(albums);
        this.clickHelper = new ItemClickHelper();
        this.selectionTracker = new SelectableHelper(this);
    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        this.clickHelper.recyclerView = recyclerView;
        this.selectionTracker.attach(recyclerView);
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds AlbumViewHolder. Placeholder
        // holders skip binding because their title and mark views are null.
        AlbumViewHolder albumHolder = (AlbumViewHolder)holder;
        if (!albumHolder.emptyItem) {
            albumHolder.titleView.setText(this.albums.get(position));
            this.clickHelper.bindClickListener(albumHolder.itemView);
            this.selectionTracker.bind(albumHolder, position);
        }
    }

    // View type 1 is the placeholder shown when there are no albums
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        boolean empty = viewType == 1;
        View view = LayoutInflater.from(parent.getContext()).inflate(empty ? R.layout.empty_album_browser : R.layout.item_album_browser, parent, false);
        return new AlbumViewHolder(view, empty);
    }

    @Override
    public void onDetachedFromRecyclerView( RecyclerView recyclerView) {
        // Clearing the reference here means the helpers no longer point at a view the adapter has
        // left.
        this.clickHelper.recyclerView = null;
        this.selectionTracker.detach();
    }

    @Override
    public int getItemCount() {
        // Three albums give three rows, and zero albums give one placeholder row rather than none.
        return this.albums.isEmpty() ? 1 : this.albums.size();
    }

    /**
     * Type 1 means placeholder, which onCreateViewHolder checks for; 2 is a normal album row. This must agree with
     * the count in getItemCount.
     */
    @Override
    public int getItemViewType(int position) {
        return this.albums.isEmpty() ? 1 : 2;
    }

    public static class AlbumViewHolder extends RecyclerView.ViewHolder implements SelectableHelper.Selectable {

        public final boolean emptyItem;
        public TextView titleView;
        public View markView;

        /**
         * Views are looked up only for album rows, so titleView and markView stay null on
         * placeholders.
         */
        public AlbumViewHolder(View view, boolean emptyItem) {
            super(view);
            this.emptyItem = emptyItem;
            if (!emptyItem) {
                this.titleView = view.findViewById(R.id.tvAlbum);
                this.markView = view.findViewById(R.id.mark);
            }
        }

        /**
         * markView exists only on album rows; placeholder holders leave it null.
         */
        @Override
        public void onUnselected() {
            this.markView.setVisibility(View.GONE);
        }

        /**
         * Shows the mark on the selected row and pairs with onUnselected as the holder's side of
         * SelectableHelper.Selectable.
         */
        public void onSelected() {
            this.markView.setVisibility(View.VISIBLE);
        }
    }
}

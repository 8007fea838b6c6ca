/*
 * Feeds a RecyclerView with artist names and shows a single placeholder row from a separate layout
 * while the list is empty. Rows are built as ArtistViewHolder, which shows or hides a mark view
 * when the selection helper selects or unselects it. During binding the adapter hands each real
 * row to the click helper and the selection helper. It wires both helpers to the RecyclerView on
 * attach and unwires them on detach. The list is replaced from outside by assigning the public
 * artists field.
 */
package app.browser.artist;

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

public class ArtistBrowserAdapter extends RecyclerView.Adapter {
    /**
     * View type codes: getItemViewType returns EMPTY for every position while the list is empty,
     * so only the placeholder layout is inflated then.
     */
    private static final int VIEW_TYPE_EMPTY = 1;
    private static final int VIEW_TYPE_ENTRY = 2;

    public List<String> artists;
    public final ItemClickHelper clickHelper;
    public final SelectableHelper selectionTracker;

    public ArtistBrowserAdapter(List<String> artists) {
        // Copies the list, so later changes to the caller's list don't reach the adapter without a
        // notify.
        this.artists = new ArrayList<>(artists);
        this.clickHelper = new ItemClickHelper();
        this.selectionTracker = new SelectableHelper(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        boolean isEmpty = (viewType == VIEW_TYPE_EMPTY);
        View view = LayoutInflater.from(parent.getContext()).inflate(
                isEmpty ? R.layout.empty_artist_browser : R.layout.item_artist_browser,
                parent,
                false);
        return new ArtistViewHolder(view, isEmpty);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        // Placeholder holders have no title or mark view, because both stay null, so binding is
        // skipped for them and they get no click listener or selection.
        if (!viewHolder.placeholder) {
            viewHolder.titleView.setText(artists.get(position));
            clickHelper.bindClickListener(viewHolder.itemView);
            selectionTracker.bind(viewHolder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return artists.isEmpty() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ENTRY;
    }

    @Override
    public int getItemCount() {
        // a single placeholder item is shown while the list is empty
        return artists.isEmpty() ? 1 : artists.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        clickHelper.recyclerView = recyclerView;
        selectionTracker.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        clickHelper.recyclerView = null;
        selectionTracker.detach();
    }

    /**
     * Selection is shown through the mark view's visibility; onSelected and onUnselected need a
     * non-placeholder holder, since markView is null otherwise.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder implements SelectableHelper.Selectable {
        public TextView titleView;
        public View markView;
        public final boolean placeholder;

        public ArtistViewHolder(View itemView, boolean placeholder) {
            super(itemView);
            this.placeholder = placeholder;
            if (!placeholder) {
                this.titleView = itemView.findViewById(R.id.tvArtist);
                this.markView = itemView.findViewById(R.id.mark);
            }
        }

        @Override
        public void onUnselected() {
            markView.setVisibility(View.GONE);
        }

        @Override
        public void onSelected() {
            markView.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Recycler adapter for the play history list. With no entries it shows one placeholder row from
 * the empty_history layout. Otherwise it shows one item_history row per entry, with the title and
 * "artist - album". Row clicks and remove-button clicks go through an ItemClickHelper, whose
 * HistoryItemClickListener reaches the screen through the listener field. HistoryObserver replaces
 * items wholesale, either diffing or fully refreshing.
 */
package app.history;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.List;

import recyclerview.helper.ItemClickHelper;

import org.pelnotra.store.HistoryEntity;
import org.pelnotra.store.Music;

public class HistoryAdapter extends RecyclerView.Adapter {
    public final ItemClickHelper clickHelper;
    public List<HistoryEntity> items;

    public Listener listener;

    public HistoryAdapter(List<HistoryEntity> items) {
        // Copies the given list, so later changes to the caller's list don't alter rows the
        // adapter has already reported.
        this.items = new ArrayList<>(items);
        this.clickHelper = new ItemClickHelper();
        clickHelper.itemClickListener = new HistoryItemClickListener(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The click helper holds the RecyclerView only while attached and drops it on detach.
        clickHelper.recyclerView = recyclerView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder history = (HistoryViewHolder) holder;
        // The placeholder row has no views to fill and no entry behind it, because items is empty
        // when it is shown.
        if (history.empty) {
            return;
        }
        HistoryEntity entity = items.get(position);
        Music music = entity.getMusic();
        history.titleView.setText(music.getTitle());
        history.subtitleView.setText(music.getArtist() + " - " + music.getAlbum());
        // Both the row and its remove button go to the click helper, matching the two ids
        // HistoryItemClickListener handles.
        clickHelper.bindClickListener(history.itemView, history.removeButton);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 is the empty placeholder and 2 is a normal entry, matching getItemViewType.
        final boolean empty = viewType == 1;
        int layout = empty ? R.layout.empty_history : R.layout.item_history;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new HistoryViewHolder(view, empty);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        clickHelper.recyclerView = null;
    }

    @Override
    public int getItemCount() {
        // An empty list still reports one row so the placeholder appears; 0 entries give a count
        // of 1, while 3 entries give 3.
        if (items.isEmpty()) {
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All positions share one type, chosen only by whether the list is empty.
        if (items.isEmpty()) {
            return 1;
        }
        return 2;
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final boolean empty;
        public TextView titleView;
        public TextView subtitleView;
        public ImageButton removeButton;

        public HistoryViewHolder(View view, boolean empty) {
            super(view);
            this.empty = empty;
            // Placeholder holders leave the text and button fields null; onBindViewHolder returns
            // before touching them.
            if (empty) {
                return;
            }
            titleView = view.findViewById(R.id.tvTitle);
            subtitleView = view.findViewById(R.id.tvArtistAndAlbum);
            removeButton = view.findViewById(R.id.btnRemove);
        }
    }

    public interface Listener {}
}

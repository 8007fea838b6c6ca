/*
 * Shows a copied list of songs in a RecyclerView with multi-selection: each row has a 1-based
 * number, the title, "artist - album" and a checkbox image that SelectableHelper switches through
 * the holder's onSelected and onUnselected callbacks. ItemClickHelper routes row clicks to
 * ItemClickListener, which flips that position's selection. The three helpers get the RecyclerView
 * in onAttachedToRecyclerView and drop it on detach. getSelectedMusics maps the tracker's
 * positions back into musics, so the list and the selection must be kept in step when songs are
 * removed.
 */
package app.multichoice;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import recyclerview.helper.PositionHelper;
import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

import org.pelnotra.store.Music;

public class MultiChoiceAdapter extends RecyclerView.Adapter {

    public List<Music> musics;
    public ItemClickHelper clickHelper;
    public SelectableHelper selectionTracker;
    public PositionHelper<MusicViewHolder> positionHelper;

    /**
     * Both arguments must be non-null; requireNonNull throws NullPointerException otherwise.
     */
    public MultiChoiceAdapter(List<Music> musics, List<Integer> selectedPositions) {
        Objects.requireNonNull(musics);
        Objects.requireNonNull(selectedPositions);

        // A copy, so later changes to the caller's list do not alter the rows; to change the data,
        // code replaces this field and notifies the adapter.
        this.musics = new ArrayList<>(musics);
        clickHelper = new ItemClickHelper();
        selectionTracker = new SelectableHelper(this);
        positionHelper = new PositionHelper<>(this);

        // Multiple mode is set before the saved positions below are restored, so the restore runs
        // under that mode.
        selectionTracker.setSelectMode(SelectableHelper.MODE_MULTIPLE);
        clickHelper.itemClickListener = new ItemClickListener(this);

        for (Integer position : selectedPositions) {
            selectionTracker.setSelected(position, true);
        }
    }

    @Override
    public int getItemCount() {
        return musics.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MusicViewHolder viewHolder = (MusicViewHolder) holder;
        Music music = musics.get(position);

        // Rows are numbered from 1: position 0 shows "1", and position 4 shows "5".
        viewHolder.positionView.setText(String.valueOf(position + 1));
        viewHolder.titleView.setText(music.getTitle());
        viewHolder.artistView.setText(music.getArtist() + " - " + music.getAlbum());

        // Click and selection bindings are redone on every bind because a holder is reused for
        // other positions.
        clickHelper.bindClickListener(viewHolder.itemView);
        selectionTracker.bind(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent only
        // supplies layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_music_multi_choice
                        , parent
                        , false
                );

        return new MusicViewHolder(view);
    }

    public List<Music> getSelectedMusics() {
        // Results follow the order of getSelectedPositions(); a position at or past musics.size() throws
        // IndexOutOfBoundsException.
        List<Integer> selectedPositions = selectionTracker.getSelectedPositions();
        ArrayList<Music> selectedMusics = new ArrayList<>(selectedPositions.size());

        for (Integer position : selectedPositions) {
            selectedMusics.add(musics.get(position));
        }

        return selectedMusics;

    }

    /**
     * Counts the tracker's selected positions.
     */
    public int getSelectedCount() {
        return selectionTracker.getSelectedCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Each helper gets the RecyclerView here, and onDetachedFromRecyclerView undoes all three.
        clickHelper.recyclerView = recyclerView;
        selectionTracker.attach(recyclerView);
        positionHelper.attach(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clears the RecyclerView reference set on attach so the adapter does not hold a detached view.
        clickHelper.recyclerView = null;
        selectionTracker.detach();
        positionHelper.detach();
    }

    /**
     * Row holder whose callbacks keep the checkbox image and the number text in step with the
     * selection and position helpers.
     */
    public static class MusicViewHolder extends RecyclerView.ViewHolder
            implements SelectableHelper.Selectable, PositionHelper.OnPositionChangedListener {
        public TextView positionView;
        public TextView titleView;
        public TextView artistView;
        public ImageView checkBox;

        public MusicViewHolder(View itemView) {
            super(itemView);

            positionView = itemView.findViewById(R.id.tvPosition);
            titleView = itemView.findViewById(R.id.tvTitle);
            artistView = itemView.findViewById(R.id.tvArtistAndAlbum);
            checkBox = itemView.findViewById(R.id.ivCheckBox);
        }

        @Override
        public void onUnselected() {
            checkBox.setImageResource(R.drawable.ic_checkbox_unchecked);
        }

        @Override
        public void onSelected() {
            checkBox.setImageResource(R.drawable.ic_checkbox_checked);
        }

        @Override
        public void onPositionChanged(int from, int to) {
            positionView.setText(String.valueOf(to));
        }
    }
}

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

import l.a.k_2;

import org.pelnotra.store.Music;

public class MultiChoiceAdapter extends RecyclerView.e_2 {

    public List<Music> musics;
    public l.a.c_2 clickHelper;
    public k_2 selectionTracker;
    public l.a.e_2<MusicViewHolder> holderManager;

    /**
     * Both arguments must be non-null; getClass() throws NullPointerException otherwise.
     */
    public MultiChoiceAdapter(List<Music> musics, List<Integer> selectedPositions) {
        musics.getClass();
        selectedPositions.getClass();

        // Copied, so the adapter never changes the caller's list.
        this.musics = new ArrayList<>(musics);
        clickHelper = new l.a.c_2();
        selectionTracker = new k_2(this);
        holderManager = new l.a.e_2<>(this);

        selectionTracker.h(2);
        // The click listener is installed before the saved positions are restored below.
        clickHelper.d = new ItemClickListener(this);

        // Each saved position must index into musics for getSelectedMusics to work later.
        for (Integer position : selectedPositions) {
            selectionTracker.g(position, true);
        }
    }

    @Override
    public int s() {
        return musics.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void B(RecyclerView.z holder, int i) {
        MusicViewHolder viewHolder = (MusicViewHolder) holder;
        Music m = musics.get(i);

        // The position is shown 1-based: index 0 is shown as "1".
        viewHolder.positionView.setText(String.valueOf(i + 1));
        viewHolder.titleView.setText(m.getTitle());
        // Shown as "artist - album", for example "Artist - Album".
        viewHolder.artistView.setText(m.getArtist() + " - " + m.getAlbum());

        clickHelper.a(viewHolder.b_4);
        selectionTracker.i(viewHolder, i);
    }

    @Override
    public RecyclerView.z D(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(
                        R.layout.item_music_multi_choice
                        , parent
                        , false
                );

        return new MusicViewHolder(v);
    }

    public List<Music> getSelectedMusics() {
        // Results follow the order of e(); a position at or past musics.size() throws
        // IndexOutOfBoundsException.
        List<Integer> list = selectionTracker.e();
        ArrayList<Music> collection = new ArrayList<>(list.size());

        for (Integer position : list) {
            collection.add(musics.get(position));
        }

        return collection;

    }

    /**
     * Counts d directly, so it can differ from getSelectedMusics().size() only if e() and d
     * disagree.
     */
    public int getSelectedCount() {
        return selectionTracker.d.size();
    }

    @Override
    public void A(RecyclerView recyclerView) {
        clickHelper.a = recyclerView;
        selectionTracker.a(recyclerView);
        holderManager.a(recyclerView);
    }

    @Override
    public void E(RecyclerView recyclerView) {
        // Clears the RecyclerView reference set in A so the adapter does not hold a detached view.
        clickHelper.a = null;
        selectionTracker.d();
        holderManager.b();
    }

    public static class MusicViewHolder extends RecyclerView.z
            implements k_2.b_2, l.a.e_2.a_2 {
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
        public void a() {
            checkBox.setImageResource(R.drawable.ic_checkbox_unchecked);
        }

        @Override
        public void c() {
            checkBox.setImageResource(R.drawable.ic_checkbox_checked);
        }

        /**
         * Writes to as given; from is unused.
         */
        @Override
        public void b(int from, int to) {
            positionView.setText(String.valueOf(to));
        }
    }
}

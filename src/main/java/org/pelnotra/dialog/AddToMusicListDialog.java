/*
 * Adds a fixed set of songs to playlists the user picks. newInstance copies the songs and stores
 * the callback. onCreateView loads the playlists off the main thread under the AppStore lock,
 * sorts them by name with PinyinComparator and hands them to ListController on the main thread.
 * ListController marks lists that already contain every song as fixed, drawn faded and always
 * checked, while SelectableHelper tracks the multi-selection. OK writes the songs into each
 * selected list on the io scheduler, reports through the callback or a toast, and closes.
 */
package org.pelnotra.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.store.AppStore;
import app.store.FavoritePlaylist;
import app.ui.dialog.MusicSelectionListener;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import recyclerview.helper.ItemClickHelper;
import recyclerview.helper.SelectableHelper;

import org.pelnotra.store.Music;

import pinyin.util.PinyinComparator;

/**
 * Lists the user playlists; lists already holding the song(s) are shown checked and fixed, the
 * others toggle on tap. OK adds the song(s) to every chosen list.
 */
public class AddToMusicListDialog extends AppCompatDialogFragment {
    public List<Music> musics = Collections.emptyList();
    public Callback callback;
    public ListController controller;
    private Disposable disposable;

    public static AddToMusicListDialog newInstance(List<Music> musics, Callback callback) {
        AddToMusicListDialog dialog = new AddToMusicListDialog();
        // A copy, so later changes to the caller's list do not change what gets added.
        dialog.musics = new ArrayList<>(musics);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The songs are not kept across re-creation.
        if (savedInstanceState != null) {
            // After re-creation musics is the empty default and callback is null, so the dialog
            // closes instead of offering an add that does nothing.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_to_music_list, container, false);
        controller = new ListController();
        RecyclerView recyclerView = view.findViewById(R.id.rvAddToMusicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(controller);
        view.findViewById(R.id.btnAddToMusicListCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnAddToMusicListOk).setOnClickListener(v -> addToChosenLists());
        List<Music> songs = musics;
        // Disposed in onDestroyView, so setItems never runs after the view is gone.
        disposable = Single.fromCallable(() -> loadMusicLists(songs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(controller::setItems);
        return view;
    }

    @Override
    public void onDestroyView() {
        disposable.dispose();
        super.onDestroyView();
    }

    /**
     * Runs on the io thread. The name list is copied before iterating, and names without a
     * playlist are skipped. getMusics is called while the lock is still held, ahead of setItems,
     * which calls it again on the main thread.
     */
    private static List<FavoritePlaylist> loadMusicLists(List<Music> songs) {
        AppStore store = AppStore.getInstance();
        List<FavoritePlaylist> lists = new ArrayList<>();
        synchronized (store) {
            store.ensureOpen();
            for (String name : new ArrayList<>(store.musicListNames)) {
                FavoritePlaylist list = store.getPlaylist(name);
                if (list != null) {
                    list.getMusics();
                    lists.add(list);
                }
            }
        }
        PinyinComparator comparator = new PinyinComparator();
        // Sorted after the lock is released, by playlist name through PinyinComparator.
        Collections.sort(lists, (a, b) -> comparator.compare(a.entity.name, b.entity.name));
        return lists;
    }

    private void addToChosenLists() {
        List<FavoritePlaylist> chosen = new ArrayList<>();
        // Selection comes from the tracker's positions; a fixed list is added only if the tracker
        // reports it as selected.
        for (int position : controller.tracker.getSelectedPositions()) {
            chosen.add(controller.items.get(position));
        }
        List<Music> songs = musics;
        // The write is not awaited: the callback or toast below runs at once, and the dialog
        // closes while the lists are still being updated.
        Single.fromCallable(() -> {
            AppStore store = AppStore.getInstance();
            synchronized (store) {
                for (FavoritePlaylist list : chosen) {
                    list.getMusics().addAll(songs);
                    store.updatePlaylist(list);
                }
            }
            return chosen.size();
        }).subscribeOn(Schedulers.io()).subscribe();
        if (!chosen.isEmpty()) {
            if (callback != null) {
                callback.onAdded();
            } else {
                // The toast uses the application context, which outlives this dialog, dismissed
                // right after.
                Toast.makeText(requireContext().getApplicationContext(), R.string.toast_added, Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }

    /** Told once the songs were handed to the chosen lists. */
    public interface Callback {
        void onAdded();
    }

    /** The rows: user playlists, those in {@code selectedItems} already hold the song(s). */
    public class ListController extends RecyclerView.Adapter<ListController.Holder> {
        public List<FavoritePlaylist> items = Collections.emptyList();
        /**
         * Lists that already hold every song; they are shown faded and checked.
         */
        public Set<FavoritePlaylist> selectedItems = new HashSet<>();
        public final SelectableHelper tracker = new SelectableHelper(this);
        public final ItemClickHelper clickHelper = new ItemClickHelper();

        ListController() {
            // Several lists can be toggled at once.
            tracker.setSelectMode(SelectableHelper.MODE_MULTIPLE);
            clickHelper.itemClickListener = new MusicSelectionListener(this);
        }

        void setItems(List<FavoritePlaylist> lists) {
            items = lists;
            selectedItems = new HashSet<>();
            for (FavoritePlaylist list : lists) {
                // containsAll needs every song, so a list holding only some of them stays
                // selectable; with no songs, every list counts as holding them.
                if (list.getMusics().containsAll(musics)) {
                    selectedItems.add(list);
                }
            }
            // A full refresh, since both the rows and the fixed set are replaced.
            notifyDataSetChanged();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            clickHelper.recyclerView = recyclerView;
            tracker.attach(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            clickHelper.recyclerView = null;
            tracker.detach();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_to_music_list, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            FavoritePlaylist list = items.get(position);
            // Recomputed on each bind because holders are reused for other rows; it must be set
            // before tracker.bind, since onUnselected reads it.
            holder.fixed = selectedItems.contains(list);
            holder.nameView.setText(list.entity.name);
            holder.itemView.setAlpha(holder.fixed ? 0.5f : 1f);
            clickHelper.bindClickListener(holder.itemView);
            tracker.bind(holder, position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class Holder extends RecyclerView.ViewHolder implements SelectableHelper.Selectable {
            final TextView nameView;
            final ImageView checkBox;
            boolean fixed;

            Holder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.tvMusicListName);
                checkBox = itemView.findViewById(R.id.ivCheckBox);
            }

            @Override
            public void onSelected() {
                checkBox.setImageResource(R.drawable.ic_checkbox_checked);
            }

            @Override
            public void onUnselected() {
                // A fixed row stays checked even when the tracker does not select it.
                checkBox.setImageResource(fixed ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_unchecked);
            }
        }
    }
}

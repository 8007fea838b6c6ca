package app.browser.musiclist;

import app.store.FavoritePlaylist;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class MusicListObserver implements Observer<List<FavoritePlaylist>> {
    public final MusicListAdapter adapter;

    public MusicListObserver(MusicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(List<FavoritePlaylist> musicLists) {
        // Fails with NullPointerException if the delivered list is null.
        Objects.requireNonNull(musicLists);
        // Diffing needs items on both sides. If either list is empty, the list is replaced and
        // notifyDataSetChanged() is called instead.
        if (!adapter.items.isEmpty() && !musicLists.isEmpty()) {
            // both lists have items: dispatch only the differences
            DiffUtil.calculateDiff(new MusicListAdapter.MusicListDiffCallback(adapter.items, musicLists)).dispatchUpdatesTo(adapter);
            // The old list is replaced only after the differences have been computed from it.
            adapter.items = new ArrayList<>(musicLists);
        } else {
            adapter.items = new ArrayList<>(musicLists);
            adapter.notifyDataSetChanged();
        }
    }
}

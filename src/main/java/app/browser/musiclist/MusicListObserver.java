package app.browser.musiclist;

import app.store.FavoritePlaylist;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

public final class MusicListObserver implements Observer {
    public final MusicListAdapter adapter;

    public MusicListObserver(MusicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(Object value) {
        MusicListAdapter adapter = this.adapter;
        List<FavoritePlaylist> musicLists = (List<FavoritePlaylist>) value;
        // Fails with NullPointerException if the delivered list is null.
        musicLists.getClass();
        // Diffing needs items on both sides. If either list is empty, the list is replaced and
        // a.b() is called instead.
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

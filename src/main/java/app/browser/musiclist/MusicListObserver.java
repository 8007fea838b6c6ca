package app.browser.musiclist;

import app.store.FavoritePlaylist;

import b.l.r;

import java.util.ArrayList;
import java.util.List;

public final class MusicListObserver implements r {
    public final MusicListAdapter adapter;

    public MusicListObserver(MusicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void d(Object value) {
        MusicListAdapter adapter = this.adapter;
        List<FavoritePlaylist> musicLists = (List<FavoritePlaylist>) value;
        // Fails with NullPointerException if the delivered list is null.
        musicLists.getClass();
        // Diffing needs items on both sides. If either list is empty, the list is replaced and
        // a.b() is called instead.
        if (!adapter.musicLists.isEmpty() && !musicLists.isEmpty()) {
            // both lists have items: dispatch only the differences
            b.p.a.k_2.a(new MusicListAdapter.DiffCallback(adapter.musicLists, musicLists)).a(adapter);
            // The old list is replaced only after the differences have been computed from it.
            adapter.musicLists = new ArrayList<>(musicLists);
        } else {
            adapter.musicLists = new ArrayList<>(musicLists);
            adapter.a.b();
        }
    }
}

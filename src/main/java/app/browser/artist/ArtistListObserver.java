package app.browser.artist;

import b.l.r;

import java.util.ArrayList;
import java.util.List;

public final class ArtistListObserver implements r {
    public final ArtistBrowserAdapter adapter;

    public ArtistListObserver(ArtistBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void d(Object value) {
        ArtistBrowserAdapter adapter = this.adapter;
        List<String> artists = (List<String>) value;
        // The adapter keeps its own copy, so later changes to the delivered list do not reach it.
        adapter.artists = new ArrayList<>(artists);
        adapter.a.b();
    }
}

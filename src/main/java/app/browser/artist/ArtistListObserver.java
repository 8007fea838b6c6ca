/*
 * Pushes each new artist list from LiveData into the adapter as a fresh copy and redraws every
 * row, including the switch to or from the empty placeholder.
 */
package app.browser.artist;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class ArtistListObserver implements Observer<List<String>> {
    public final ArtistBrowserAdapter adapter;

    public ArtistListObserver(ArtistBrowserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(List<String> artists) {
        adapter.artists = new ArrayList<>(artists);
        adapter.notifyDataSetChanged();
    }
}

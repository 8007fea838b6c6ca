/*
 * Pushes each new album list from LiveData into the adapter as a copy, then redraws every row.
 */
package app.album;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class AlbumListObserver implements Observer<List<String>> {
    public final AlbumAdapter adapter;

    public AlbumListObserver(AlbumAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(List<String> albums) {
        adapter.albums = new ArrayList<>(albums);
        adapter.notifyDataSetChanged();
    }
}

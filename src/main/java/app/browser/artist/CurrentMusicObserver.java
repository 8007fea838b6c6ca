/*
 * Keeps the artist list's selection in step with the current music item. The row whose name equals
 * the item's artist is selected, and the selection is cleared when the item is null or its artist
 * is not in the list.
 */
package app.browser.artist;

import androidx.lifecycle.Observer;

import org.pelnotra.activity.browser.artist.ArtistBrowserActivity;
import org.talroro.audio.MusicItem;

public final class CurrentMusicObserver implements Observer<MusicItem> {
    public final ArtistBrowserActivity activity;
    public final ArtistBrowserAdapter adapter;

    public CurrentMusicObserver(ArtistBrowserActivity activity,
                                ArtistBrowserAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(MusicItem item) {

        if (item == null) {
            adapter.selectionTracker.clearSelection();
        } else {
            // select the artist of the current music, if it is listed
            int pos = activity.viewModel.artists.getValue().indexOf(item.artist);
            // indexOf uses equals, so an artist spelled differently from the stored name yields -1
            // and clears the selection.
            if (pos < 0) {
                adapter.selectionTracker.clearSelection();
            } else {
                adapter.selectionTracker.setSelected(pos, true);
            }
        }
    }
}

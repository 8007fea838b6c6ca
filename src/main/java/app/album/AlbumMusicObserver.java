/*
 * Keeps the highlighted album row in step with the album of the current track.
 */
package app.album;

import androidx.lifecycle.Observer;

import recyclerview.helper.SelectableHelper;

import org.pelnotra.activity.browser.album.AlbumBrowserActivity;
import org.talroro.audio.MusicItem;

public final class AlbumMusicObserver implements Observer<MusicItem> {
    public final AlbumBrowserActivity activity;
    public final AlbumAdapter adapter;

    public AlbumMusicObserver(AlbumBrowserActivity activity, AlbumAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onChanged(MusicItem musicItem) {

        // A null item means there is no current track, so no row is marked.
        if(musicItem == null) {
            adapter.selectionTracker.clearSelection();
        } else {
            // Finds the album by name in the view model's list. indexOf gives -1 when the name is
            // absent, and that case clears the selection instead of marking a row.
            int position = activity.viewModel.albumsLiveData.getValue().indexOf(musicItem.album);
            SelectableHelper selectionTracker = adapter.selectionTracker;
            if(position < 0) {
                selectionTracker.clearSelection();
            } else {
                selectionTracker.setSelected(position, true);
            }
        }
    }
}

package app.album;

import androidx.lifecycle.Observer;

import listhelper.core.SelectionTracker;

import org.pelnotra.activity.browser.album.AlbumBrowserActivity;
import org.talroro.audio.MusicItem;

public final class AlbumMusicObserver implements Observer {
    public final AlbumBrowserActivity activity;
    public final AlbumAdapter adapter;

    public AlbumMusicObserver(AlbumBrowserActivity activity, AlbumAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * Mirrors the current item's album into the list selection. A null item, or an album not in
     * the list, clears the selection. Otherwise the first row with that name is selected.
     */
    @Override
    public final void onChanged( Object value) {
        MusicItem musicItem = (MusicItem)value;

        if(musicItem == null) {
            adapter.fastScroller.clearSelection();
        } else {
            int position = activity.viewModel.albumsLiveData.getValue().indexOf(musicItem.album);
            SelectionTracker fastScroller = adapter.fastScroller;
            if(position < 0) {
                fastScroller.clearSelection();
            } else {
                fastScroller.setSelected(position, true);
            }
        }
    }
}

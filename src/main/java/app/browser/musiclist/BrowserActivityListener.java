package app.browser.musiclist;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;

/**
 * The adapter's action listener; the adapter reaches the activity through it.
 */
public final class BrowserActivityListener implements MusicListAdapter.MusicListActionListener {
    public final MusicListBrowserActivity activity;

    public BrowserActivityListener(MusicListBrowserActivity activity) {
        this.activity = activity;
    }
}

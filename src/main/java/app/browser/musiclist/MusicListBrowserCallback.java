package app.browser.musiclist;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;

/**
 * Ties MusicListAdapter.MusicListActionListener to the activity. No methods are overridden here.
 */
public final class MusicListBrowserCallback implements MusicListAdapter.MusicListActionListener {
    public final MusicListBrowserActivity activity;

    public MusicListBrowserCallback(MusicListBrowserActivity activity) {
        this.activity = activity;
    }
}

package app.browser.musiclist;

import androidx.appcompat.app.AppCompatDialogFragment;

import app.store.FavoritePlaylist;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.BottomMenuDialog;

/**
 * Row menu of the playlist browser (0 rename, 1 delete); hands on to MusicListMenuListener.
 */
public final class EditMusicListMenuClickListener implements BottomMenuDialog.OnMenuItemClickListener {
    public final MusicListMenuListener delegate;

    public EditMusicListMenuClickListener(MusicListBrowserActivity activity, int position, FavoritePlaylist musicList) {
        this.delegate = new MusicListMenuListener(activity, position, musicList);
    }

    @Override
    public void onMenuItemClicked(AppCompatDialogFragment dialog, int index) {
        delegate.onMenuItemClicked(dialog, index);
    }
}

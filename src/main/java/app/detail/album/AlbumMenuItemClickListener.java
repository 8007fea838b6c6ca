/*
 * Maps a choice in a bottom menu to an album detail fragment action on one music item.
 */
package app.detail.album;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.pelnotra.activity.detail.album.AlbumDetailFragment;
import org.pelnotra.dialog.BottomMenuDialog;
import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.store.Music;

public final class AlbumMenuItemClickListener implements BottomMenuDialog.MenuItemClickListener {

    public final AlbumDetailFragment fragment;
    public final Music music;
    public final boolean isFavorite;

    public AlbumMenuItemClickListener(AlbumDetailFragment fragment, Music music, boolean isFavorite) {
        this.fragment = fragment;
        this.music = music;
        this.isFavorite = isFavorite;
    }

    @Override
    public final void onMenuItemClick(AppCompatDialogFragment dialog, int which) {
        boolean isFavorite = this.isFavorite;
        // The dialog is closed first for every choice, including indexes outside 0 to 3, which do
        // nothing else.
        dialog.dismiss();
        if (which == 0) {
            fragment.setNextPlay(music);
        } else if (which == 1) {
            // Item 1 toggles against the favorite state captured when this listener was built,
            // with no fresh lookup: true removes the item from favorites, and false adds it.
            if (isFavorite) {
                fragment.removeFavorite(music);
            } else {
                fragment.addToFavorite(music);
            }
        } else if (which == 2) {
            fragment.addToMusicList(music);
        } else if (which == 3) {
            fragment.setAsRingtone(music);
        }
    }
}

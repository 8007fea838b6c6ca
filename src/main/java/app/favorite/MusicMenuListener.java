/*
 * Handles a bottom-menu choice for one favorite song. The dialog is dismissed first. Item ids 0 to
 * 3 then map to play next, add to a music list, set as ringtone and remove, each called on the
 * fragment viewed as a BaseMusicListFragment. Any other id only dismisses the dialog.
 */
package app.favorite;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.pelnotra.activity.favorite.FavoriteMusicListFragment;
import org.pelnotra.dialog.BottomMenuDialog;
import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.store.Music;

public final class MusicMenuListener implements BottomMenuDialog.OnItemClickListener {
    public final FavoriteMusicListFragment fragment;
    public final Music music;

    public MusicMenuListener(FavoriteMusicListFragment fragment, Music music) {
        this.fragment = fragment;
        this.music = music;
    }

    @Override
    public void onItemClick(AppCompatDialogFragment dialog, int itemId) {
        BaseMusicListFragment listFragment = fragment;
        dialog.dismiss();
        if (itemId == 0) {
            listFragment.setNextPlay(music);
        } else if (itemId == 1) {
            listFragment.addToMusicList(music);
        } else if (itemId == 2) {
            listFragment.setAsRingtone(music);
        } else if (itemId == 3) {
            listFragment.removeMusic(music);
        }
    }
}

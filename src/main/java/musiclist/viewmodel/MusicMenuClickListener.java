package musiclist.viewmodel;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.pelnotra.dialog.BottomMenuDialog;
import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.fragment.musiclist.MusicListFragment;
import org.pelnotra.store.Music;
import java.util.Objects;

/**
 * Handles a choice in a song's bottom menu: it closes the dialog, then runs the fragment action
 * for the chosen row.
 */
public final class MusicMenuClickListener implements BottomMenuDialog.OnItemClickListener {
  public final MusicListFragment fragment;
  public final Music music;
  public final boolean isFavorite;

  public MusicMenuClickListener(MusicListFragment fragment, Music music, boolean isFavorite) {
    this.fragment = fragment;
    this.music = music;
    this.isFavorite = isFavorite;
  }

  @Override public final void onItemClick(AppCompatDialogFragment dialog, int position) {
    boolean isFavorite = this.isFavorite;
    Objects.requireNonNull(fragment);
    dialog.dismiss();
    // Rows map by index: 0 plays next, 1 toggles favorite, 2 adds to a playlist, 3 sets the
    // ringtone and 4 removes; any other index only closes the dialog.
    switch (position) {
      case 0:
        fragment.setNextPlay(music);
        break;
      case 1:
        // isFavorite is captured when the listener is built, so row 1 removes or adds according to
        // the state at that time.
        if (isFavorite) {
          fragment.removeFavorite(music);
        } else {
          fragment.addToFavorite(music);
        }
        break;
      case 2:
        fragment.addToMusicList(music);
        break;
      case 3:
        fragment.setAsRingtone(music);
        break;
      case 4:
        fragment.removeMusic(music);
      default:
    }
  }
}

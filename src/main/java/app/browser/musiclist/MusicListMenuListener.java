/*
 * Handles the bottom menu opened for one playlist row. After closing the menu, index 0 opens an
 * input dialog prefilled with the playlist's name for renaming, and index 1 opens a confirmation
 * dialog for deleting. Each dialog gets its follow-up listener, RenameMusicListListener with the
 * row position or DeleteMusicListListener, and that listener does the actual work when the user
 * confirms. Indexes other than 0 and 1 only dismiss the menu.
 */
package app.browser.musiclist;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.ui.InputDialogListener;
import app.store.FavoritePlaylist;

import androidx.appcompat.app.AppCompatDialogFragment;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.BottomMenuDialog;
import org.pelnotra.dialog.InputDialog;
import org.pelnotra.dialog.MessageDialog;
import java.util.Objects;

public final class MusicListMenuListener implements BottomMenuDialog.OnMenuItemClickListener {
    public final MusicListBrowserActivity activity;
    /**
     * Adapter position of the row the menu was opened for; it is passed on so the rename can
     * refresh that row.
     */
    public final int position;
    public final FavoritePlaylist musicList;

    public MusicListMenuListener(MusicListBrowserActivity activity, int position,
                                 FavoritePlaylist musicList) {
        this.activity = activity;
        this.position = position;
        this.musicList = musicList;
    }

    @Override
    public final void onMenuItemClicked(AppCompatDialogFragment dialog, int index) {
        int pos = this.position;

        AppCompatDialogFragment dlg = dialog;
        Objects.requireNonNull(activity);
        // The menu is closed for every index, including unknown ones.
        dlg.dismiss();
        // menu item 0: rename, 1: delete
        switch (index)
        {
            case 0:
            {
                String title = activity.getString(R.string.menu_item_rename_music_list);
                String name = musicList.entity.name;
                Objects.requireNonNull(name);
                String hint = activity.getString(R.string.hint_music_list_title);
                // Assigned as the dialog's validator, kept separate from the confirm listener that
                // performs the rename.
                InputDialogListener validator = new InputDialogListener(activity);
                RenameMusicListListener listener = new RenameMusicListListener(activity, musicList, pos);
                InputDialog inputDialog = new InputDialog();
                inputDialog.mTitle = title;
                // Prefilling with the current name lets the user edit the name rather than retype
                // it.
                inputDialog.mText = name;
                inputDialog.mHint = hint;
                inputDialog.mValidator = validator;
                inputDialog.mInputConfirmListener = listener;
                inputDialog.show(activity.getSupportFragmentManager(), "renameMusicList");
                break;
            }
            case 1:
            {
                String positiveText = activity.getString(R.string.message_dialog_positive_text);
                String negativeText = activity.getString(R.string.message_dialog_negative_text);
                int positiveColor = activity.getResources().getColor(R.color.colorAccent);
                int negativeColor = activity.getResources().getColor(R.color.black);
                // The dialog title is the playlist's own name, so the user sees which list will be
                // deleted.
                String title = musicList.entity.name;
                Objects.requireNonNull(title);
                String message = activity.getString(R.string.message_delete_music_list);
                DeleteMusicListListener listener = new DeleteMusicListListener(activity, musicList);
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.mTitle = title;
                messageDialog.mMessage = message;
                messageDialog.mPositiveButtonText = positiveText;
                messageDialog.mNegativeButtonText = negativeText;
                messageDialog.mPositiveTextColor = positiveColor;
                messageDialog.mNegativeTextColor = negativeColor;
                // Only the positive button carries a listener, so deletion runs only on confirm.
                messageDialog.mPositiveButtonClickListener = listener;
                messageDialog.mNegativeButtonClickListener = null;
                messageDialog.mHideNegativeButton = false;
                messageDialog.mDisableEnterAnim = false;
                // The tags tell the two dialogs apart in the fragment manager.
                messageDialog.show(activity.getSupportFragmentManager(), "deleteMusicList");
                break;
            }
            default: break;
        }
    }
}

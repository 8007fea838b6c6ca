package app.multichoice;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;
import org.pelnotra.dialog.AddToMusicListDialog;

/**
 * Keeps only a reference to the activity; this class defines no behaviour of its own.
 */
public final class MusicListDialogCallback implements AddToMusicListDialog.Callback {

    public final MusicMultiChoiceActivity activity;

    public MusicListDialogCallback(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

}

package app.multichoice;

import android.widget.Toast;

import com.musicplayer.mp3player.equalizergo.R;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;
import org.pelnotra.dialog.AddToMusicListDialog;

/**
 * Keeps the activity and ends multi-select once the songs were added to playlists.
 */
public final class MusicListDialogCallback implements AddToMusicListDialog.Callback {

    public final MusicMultiChoiceActivity activity;

    public MusicListDialogCallback(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

    /** The chosen playlists got the songs: multi-select ends. */
    @Override
    public void onAdded() {
        Toast.makeText(activity.getApplicationContext(), R.string.toast_added, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

}

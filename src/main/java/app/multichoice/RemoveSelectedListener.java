/*
 * Handles the confirmation to remove the selected songs. It drops them from the shared state,
 * starts the store update on an io thread, reloads the adapter from the state and clears the
 * selection. It then refreshes the activity and closes it when no songs remain.
 */
package app.multichoice;

import android.content.DialogInterface;
import android.widget.Toast;

import com.musicplayer.mp3player.equalizergo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.pelnotra.activity.multichoice.MusicMultiChoiceActivity;
import org.pelnotra.store.Music;

public final class RemoveSelectedListener implements DialogInterface.OnClickListener {

    public final MusicMultiChoiceActivity activity;

    public RemoveSelectedListener(MusicMultiChoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.setResult(2);

        // This must be read before clearSelection() further down, which resets the positions it
        // maps from.
        List<Music> removedList = activity.adapter.getSelectedMusics();

        MultiChoiceState state = activity.state;

        Objects.requireNonNull(state);
        // Remove selected items
        state.musics.removeAll(removedList);

        // Remove them from the stored playlist in the background
        MultiChoiceViewModel viewModel = activity.viewModel;
        String playlistName = activity.state.playlistName;

        Objects.requireNonNull(viewModel);
        // The store write runs on Schedulers.io() without being awaited, so the UI below updates
        // at once.
        Single.create(new RemoveFromPlaylistTask(playlistName, removedList)).subscribeOn(Schedulers.io()).subscribe();

        // Remove items from adapter
        MultiChoiceAdapter adapter = activity.adapter;
        List<Music> mList = activity.state.musics;

        Objects.requireNonNull(adapter);
        // The adapter gets a fresh copy of the trimmed list, and notifyDataSetChanged rebinds
        // every row so numbers and checkboxes match the shorter list.
        adapter.musics = new ArrayList<>(mList);
        adapter.notifyDataSetChanged();

        // Remove selection
        activity.adapter.selectionTracker.clearSelection();

        activity.onMusicListChanged();
        activity.onSelectionChanged();
        Toast.makeText(activity.getApplicationContext(), R.string.toast_removed,
                Toast.LENGTH_SHORT).show();

        // Finish selection if nothing left
        if (activity.state.musics.size() < 1) {
            activity.finish();
        }
    }

}

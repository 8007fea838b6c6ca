/*
 * Lets the user select several songs from the list held by the shared MultiChoiceState and act on
 * them: add them to the favourites, add them to a playlist through a dialog, or remove them after
 * a confirmation. The view model keeps the selected positions across recreation, and the adapter's
 * selection tracker holds the live selection. onSelectionChanged copies the tracker's positions
 * back into the view model and updates the count in the title. The buttons and dialogs hand this
 * activity to helper listeners.
 */
package org.pelnotra.activity.multichoice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.core.activity.BaseActivity;
import app.multichoice.ActivityCallback;
import app.multichoice.AddToFavoritesTask;
import app.multichoice.MultiChoiceAdapter;
import app.multichoice.MultiChoiceState;
import app.multichoice.MultiChoiceViewModel;
import app.multichoice.MusicListDialogCallback;
import app.multichoice.RemoveSelectedListener;
import app.multichoice.SelectAllClickListener;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import org.pelnotra.dialog.AddToMusicListDialog;
import org.pelnotra.dialog.MessageDialog;
import org.pelnotra.store.Music;

/** Multi-select over the songs kept in MultiChoiceState: add to favourites or a playlist, remove. */
public class MusicMultiChoiceActivity extends BaseActivity {
    public MultiChoiceAdapter adapter;
    public MultiChoiceState state;
    public MultiChoiceViewModel viewModel;
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_multi_choice);
        state = MultiChoiceState.getInstance();
        viewModel = new ViewModelProvider(this).get(MultiChoiceViewModel.class);
        // The pre-selection happens once per view model: hasPendingSelection is set right after,
        // so a recreated activity keeps its saved selection instead. A savedPosition outside
        // 0..size-1, such as -1, or 5 when there are 5 songs, selects nothing.
        if (!viewModel.hasPendingSelection && state.savedPosition >= 0 && state.savedPosition < state.musics.size()) {
            // The long-pressed row starts selected.
            viewModel.selectedPositions = Collections.singletonList(state.savedPosition);
        }
        viewModel.hasPendingSelection = true;
        // The adapter starts from the positions kept in the view model.
        adapter = new MultiChoiceAdapter(state.musics, viewModel.selectedPositions);
        adapter.selectionTracker.setOnSelectCountChangeListener(new ActivityCallback(this));

        titleView = findViewById(R.id.tvTitle);
        RecyclerView recyclerView = findViewById(R.id.rvMultiChoice);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btnSelectAll).setOnClickListener(new SelectAllClickListener(this));
        findViewById(R.id.btnAddToFavorite).setOnClickListener(v -> addToFavorite());
        findViewById(R.id.btnAddToMusicList).setOnClickListener(v -> addToMusicList());
        findViewById(R.id.btnRemove).setOnClickListener(v -> confirmRemove());
        // Called once here so the title shows the count before any selection change arrives.
        onSelectionChanged();
    }

    /**
     * Uses >= rather than ==, so a count above the total also counts as all selected. With no
     * songs, 0 >= 0 makes an empty list count as all selected.
     */
    public boolean isAllSelected() {
        return adapter.getSelectedCount() >= adapter.musics.size();
    }

    /**
     * A change to the song list is handled like a selection change: the positions are read again
     * and the total in the title is updated.
     */
    public void onMusicListChanged() {
        onSelectionChanged();
    }

    /**
     * Copying the tracker's positions into the view model is what lets the selection outlive
     * recreation. The title gets the selected count and the total, for example 3 and 12.
     */
    public void onSelectionChanged() {
        viewModel.selectedPositions = adapter.selectionTracker.getSelectedPositions();
        titleView.setText(getString(R.string.multi_choice_count, adapter.getSelectedCount(), adapter.musics.size()));
    }

    private void addToFavorite() {
        List<Music> selected = adapter.getSelectedMusics();
        if (!selected.isEmpty()) {
            // The write runs on io and nothing observes its result. The toast shows at once,
            // before the task has finished.
            Single.create(new AddToFavoritesTask(selected)).subscribeOn(Schedulers.io()).subscribe();
            Toast.makeText(getApplicationContext(), R.string.toast_added, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the selection is empty; otherwise the dialog gets the selected songs and a
     * callback that holds this activity.
     */
    private void addToMusicList() {
        List<Music> selected = adapter.getSelectedMusics();
        if (!selected.isEmpty()) {
            AddToMusicListDialog.newInstance(selected, new MusicListDialogCallback(this))
                    .show(getSupportFragmentManager(), "addToMusicList");
        }
    }

    /**
     * Removal needs at least one selected song and a confirmation; RemoveSelectedListener runs
     * only on the positive button.
     */
    private void confirmRemove() {
        if (adapter.getSelectedCount() < 1) {
            return;
        }
        MessageDialog dialog = new MessageDialog();
        dialog.mTitle = getString(R.string.message_dialog_default_title);
        dialog.mMessage = getString(R.string.message_remove_selected);
        dialog.mPositiveButtonText = getString(R.string.message_dialog_positive_text);
        dialog.mNegativeButtonText = getString(R.string.message_dialog_negative_text);
        dialog.mPositiveTextColor = getResources().getColor(R.color.red_500);
        dialog.mNegativeTextColor = getResources().getColor(R.color.black);
        dialog.mPositiveButtonClickListener = new RemoveSelectedListener(this);
        dialog.show(getSupportFragmentManager(), "removeSelected");
    }

    public void finishSelf(View view) {
        finish();
    }
}

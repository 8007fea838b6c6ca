/*
 * Shows the user's playlists in a vertical list and lets the user create a new one through an
 * input dialog. onCreate takes the view model, seeds the adapter with the list's current value,
 * and then observes the live data so that later changes reach the adapter through
 * MusicListObserver. Row actions go to MusicListBrowserCallback, which receives this activity, and
 * the create dialog gets a validator and a confirm listener that also receive it.
 */
package org.pelnotra.activity.browser.musiclist;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.musicplayer.mp3player.equalizergo.R;

import app.browser.musiclist.MusicListBrowserCallback;
import app.browser.musiclist.CreateMusicListListener;
import app.browser.musiclist.MusicListAdapter;
import app.browser.musiclist.MusicListObserver;
import app.browser.musiclist.MusicListViewModel;
import app.core.activity.BaseActivity;
import app.player.ui.InputDialogListener;

import org.pelnotra.dialog.InputDialog;

/** User playlists: open, create, rename, delete. */
public class MusicListBrowserActivity extends BaseActivity {
    public MusicListViewModel viewModel;
    public MusicListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list_browser);
        viewModel = new ViewModelProvider(this).get(MusicListViewModel.class);
        // The adapter starts from whatever the live data holds right now, which may still be null
        // before the first value is set; the observer registered below delivers every later value.
        adapter = new MusicListAdapter(viewModel.musicListLiveData.getValue());
        adapter.listener = new MusicListBrowserCallback(this);

        RecyclerView recyclerView = findViewById(R.id.rvMusicListBrowser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        viewModel.musicListLiveData.observe(this, new MusicListObserver(adapter));
        findViewById(R.id.btnCreateMusicList).setOnClickListener(v -> createMusicList());
    }

    /**
     * Builds a new dialog on each click and shows it under the tag "createMusicList"; checking the
     * input and creating the list are left to the two listeners.
     */
    private void createMusicList() {
        InputDialog dialog = new InputDialog();
        dialog.mTitle = getString(R.string.title_create_music_list);
        dialog.mHint = getString(R.string.hint_music_list_title);
        dialog.mValidator = new InputDialogListener(this);
        dialog.mInputConfirmListener = new CreateMusicListListener(this);
        dialog.show(getSupportFragmentManager(), "createMusicList");
    }

    /**
     * Takes a View so it can serve as a click handler, and closes the screen.
     */
    public void finishSelf(View view) {
        finish();
    }
}

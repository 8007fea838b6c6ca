/*
 * Shows album names in a vertical list and keeps the list in step with two LiveData sources: the
 * album list from AlbumViewModel and the current track from PlayerViewModel. The player view model
 * is tied to AppPlayerService through PlayerUtils before the list is built. Item clicks reach
 * AlbumItemClickListener through the adapter's click helper.
 */
package org.pelnotra.activity.browser.album;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.album.AlbumAdapter;
import app.album.AlbumItemClickListener;
import app.album.AlbumListObserver;
import app.album.AlbumMusicObserver;
import app.album.AlbumViewModel;
import app.core.activity.BaseActivity;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.util.PlayerUtils;

import java.util.List;

import org.pelnotra.service.AppPlayerService;

public class AlbumBrowserActivity extends BaseActivity {

    public AlbumViewModel viewModel;
    public PlayerViewModel playerViewModel;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_browser);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(AlbumViewModel.class);
        playerViewModel = viewModelProvider.get(PlayerViewModel.class);
        PlayerUtils.bindPlayerService(this, playerViewModel, AppPlayerService.class);

        recyclerView = findViewById(R.id.rvAlbumBrowser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Reads only the value present right now, which LiveData returns as null before anything
        // is posted; the list observer below supplies later values.
        List<String> albums = viewModel.albumsLiveData.getValue();

        AlbumAdapter adapter = new AlbumAdapter(albums);
        recyclerView.setAdapter(adapter);

        // Both observers are bound to this activity's lifecycle, so they are removed when it is
        // destroyed.
        viewModel.albumsLiveData.observe(this, new AlbumListObserver(adapter));
        // The current-track observer also gets the activity, not just the adapter.
        playerViewModel.getCurrentMusic().observe(this, new AlbumMusicObserver(this, adapter));

        AlbumItemClickListener listener = new AlbumItemClickListener(this);
        adapter.clickHelper.itemClickListener = listener;
    }

    /**
     * Takes a View so it can serve as an XML onClick handler; the view argument is not used.
     */
    public void finishSelf(View view) {
        finish();
    }
}

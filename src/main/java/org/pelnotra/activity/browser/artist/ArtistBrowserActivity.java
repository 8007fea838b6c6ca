/*
 * Lists artist names vertically, starting from the artist list's current value and updating it
 * through ArtistListObserver. A second observer reacts to the player's current track, after
 * PlayerUtils has bound PlayerViewModel to AppPlayerService. Row clicks go to
 * ArtistItemClickListener, which is set on the adapter's click helper once the adapter is
 * attached.
 */
package org.pelnotra.activity.browser.artist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.browser.artist.ArtistBrowserAdapter;
import app.browser.artist.ArtistBrowserViewModel;
import app.browser.artist.ArtistItemClickListener;
import app.browser.artist.ArtistListObserver;
import app.browser.artist.CurrentMusicObserver;
import app.core.activity.BaseActivity;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.util.PlayerUtils;

import java.util.List;

import org.pelnotra.service.AppPlayerService;

public class ArtistBrowserActivity extends BaseActivity {

    public ArtistBrowserViewModel viewModel;
    public PlayerViewModel playerViewModel;

    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_browser);

        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(ArtistBrowserViewModel.class);
        playerViewModel = viewModelProvider.get(PlayerViewModel.class);
        PlayerUtils.bindPlayerService(this, playerViewModel, AppPlayerService.class);

        recyclerView = findViewById(R.id.rvArtistBrowser);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // getValue gives a snapshot that may be null if the view model has not posted artists yet;
        // later changes arrive through ArtistListObserver.
        List<String> artists = viewModel.artists.getValue();

        ArtistBrowserAdapter adapter = new ArtistBrowserAdapter(artists);
        recyclerView.setAdapter(adapter);

        // Lifecycle-aware registration: both observers receive updates only while this activity is
        // active and are dropped on destroy.
        viewModel.artists.observe(this, new ArtistListObserver(adapter));
        // CurrentMusicObserver receives both the activity and the adapter.
        playerViewModel.getCurrentMusic().observe(this, new CurrentMusicObserver(this, adapter));

        ArtistItemClickListener listener = new ArtistItemClickListener(this);
        adapter.clickHelper.itemClickListener = listener;
    }

    /**
     * Matches the onClick signature for layout XML; the clicked view is ignored and the activity
     * simply finishes.
     */
    public void finishSelf(View view) {
        finish();
    }
}

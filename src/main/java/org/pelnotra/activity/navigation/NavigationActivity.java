/*
 * Main screen whose layout is bound to a navigation view model that follows the player. onCreate
 * connects the player view model and subscribes the navigation view model's observers, once, to
 * the player's playing item, title and error state. It then binds the layout to that view model.
 * The cover is handled by an AlbumArtObserver tied to this activity instance.
 */
package org.pelnotra.activity.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.NavigationMenuBinding;
import app.navigation.AlbumArtObserver;
import app.navigation.PlayerViewModel;
import app.player.util.PlayerUtils;

import org.pelnotra.service.AppPlayerService;
import app.util.AppUtils;

/**
 * Main screen: the library menu, the search row, the settings button and the mini player.
 */
public class NavigationActivity extends AppCompatActivity {

    public NavigationMenuBinding binding;

    /** Corner radius of the cover, in px. */
    public int cornerRadius;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cornerRadius = AppUtils.getDimensionPixelSize(getResources(), R.dimen.album_icon_corner_radius);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_navigation);

        ViewModelProvider provider = new ViewModelProvider(this);
        PlayerViewModel viewModel = provider.get(PlayerViewModel.class);
        app.player.service.viewmodel.PlayerViewModel playerViewModel =
                provider.get(app.player.service.viewmodel.PlayerViewModel.class);
        PlayerUtils.initViewModel(this, playerViewModel, AppPlayerService.class);

        // The observers live as long as the view model, which removes them in onCleared.
        if (!viewModel.isBound) {
            viewModel.playerViewModel = playerViewModel;
            playerViewModel.getPlayingMusicItem().observeForever(viewModel.playerObserver);
            playerViewModel.getTitle().observeForever(viewModel.titleObserver);
            playerViewModel.getErrorState().observeForever(viewModel.stateObserver);
            viewModel.favoriteHelper.register();
            viewModel.isBound = true;
        }

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Unlike the observers above, this one is tied to the activity's lifecycle, and it is
        // built with this activity.
        playerViewModel.getPlayingMusicItem().observe(this, new AlbumArtObserver(this));
    }
}

/*
 * Hosts the full player screen, binding its layout to a PlayerViewModel and a NavigationViewModel
 * and paging between an album page and a lyric page. onCreate connects the player view model to
 * AppPlayerService. It then sets up the navigation view model once per view-model lifetime,
 * starting its progress updater and observing duration and progress forever. finish opens
 * NavigationActivity first when the screen was launched from a pending intent.
 */
package org.pelnotra.activity.player;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;
import app.databinding.setting.PlayerPagerBinding;
import app.player.BasePlayerActivity;
import app.ui.player.navigation.NavigationViewModel;
import app.player.util.PlayerUtils;

import java.util.ArrayList;

import org.pelnotra.activity.navigation.NavigationActivity;
import org.pelnotra.dialog.PlaylistDialog;
import org.pelnotra.service.AppPlayerService;

public class PlayerActivity extends BasePlayerActivity {

    public PlayerViewModel playerViewModel;
    public PlayerPagerBinding binding;
    public NavigationViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_player);

        // Hardware volume keys change the music stream while this screen has focus.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        ViewModelProvider provider = new ViewModelProvider(this);

        playerViewModel = provider.get(PlayerViewModel.class);
        //init playerViewModel
        PlayerUtils.initViewModel(this, playerViewModel, AppPlayerService.class);
        // playerClient is not declared here, so it is a field inherited from BasePlayerActivity.
        playerClient = playerViewModel.getPlayerClient();

        viewModel = provider.get(NavigationViewModel.class);
        // The extra defaults to false, so an ordinary launch does not redirect on finish.
        boolean startByPendingIntent = getIntent().getBooleanExtra("START_BY_PENDING_INTENT", false);
        // The view model survives recreation, so this block runs only on first creation. That
        // keeps the first launch's pending-intent flag and avoids adding the forever observers
        // twice, which are not removed by this activity's lifecycle.
        if (!viewModel.initialized) {
            viewModel.initialized = true;
            viewModel.startByPendingIntent = startByPendingIntent;
            viewModel.playerViewModel = playerViewModel;
            viewModel.progressUpdater.start();
            viewModel.playerViewModel.getDuration().observeForever(viewModel.durationObserver);
            viewModel.playerViewModel.getPlayProgress().observeForever(viewModel.progressObserver);
        }
        binding.setPlayerState(playerViewModel);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);


        PlayerPagerAdapter adapter = new PlayerPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        binding.pager.setAdapter(adapter);
        binding.pageIndicator.setViewPager(binding.pager);
    }


    /**
     * The View parameter lets the layout bind this method as a click handler.
     */
    public void finishSelf(View v) {
        finish();
    }

    public void showPlaylist(View v) {
        PlaylistDialog playlistDialog = PlaylistDialog.newInstance();
        playlistDialog.show(getSupportFragmentManager(),"Playlist");
    }

    @Override
    public void finish() {
        //pending intent start
        if (viewModel.startByPendingIntent) {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_slide_in_left, R.anim.activity_slide_out_right);
        }
        super.finish();
    }

    public class PlayerPagerAdapter extends FragmentPagerAdapter {

        public ArrayList<Fragment> fragments = new ArrayList<>();


        public PlayerPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
            // Page 0 is the album page and page 1 the lyric page. Both fragments are created once
            // per adapter, so getCount returns 2.
            fragments.add(new PlayerAlbumFragment());
            fragments.add( new LyricFragment());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}

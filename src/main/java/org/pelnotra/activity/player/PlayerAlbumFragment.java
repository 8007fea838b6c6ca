/*
 * Builds the first player page from a data-bound layout whose variables are the player and
 * navigation view models, both shared with the host activity. Once the view exists, it loads the
 * cover from the player's icon URI and starts the cover animation. It also mirrors the
 * keep-screen-on setting onto the window and wires the sleep timer button and an options menu
 * whose single entry opens the playlist dialog.
 */
package org.pelnotra.activity.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.PlayerOptionsBinding;
import app.player.service.viewmodel.PlayerViewModel;
import app.ui.player.navigation.NavigationViewModel;

import org.pelnotra.dialog.PlaylistDialog;
import org.pelnotra.dialog.SleepTimerDialog;

/**
 * Pager page 0 of the player: album art, play mode, equalizer, keep-screen-on and sleep timer.
 */
public class PlayerAlbumFragment extends Fragment {
    private PlayerOptionsBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.player_album_fragment, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the provider to the activity gives this page the same view model instances that
        // the activity and its other pages get.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        PlayerViewModel playerViewModel = provider.get(PlayerViewModel.class);
        NavigationViewModel navigationViewModel = provider.get(NavigationViewModel.class);
        mBinding.setPlayerViewModel(playerViewModel);
        mBinding.setNavigationViewModel(navigationViewModel);
        // The view's lifecycle owner is used instead of the fragment's, so bindings and observers
        // stop when the view is destroyed even if the fragment remains.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // The default big album icon shows while the image loads and when loading fails.
        playerViewModel.iconUri.observe(getViewLifecycleOwner(), uri -> Glide.with(this).load(uri)
                .placeholder(R.mipmap.ic_album_default_icon_big).error(R.mipmap.ic_album_default_icon_big).into(mBinding.ivAlbumIcon));
        new AlbumIconAnimManager(mBinding.ivAlbumIcon, getViewLifecycleOwner(), playerViewModel);

        navigationViewModel.keepScreenOn.observe(getViewLifecycleOwner(), on -> {
            // Adds or clears the window flag so the screen stays on only while the setting is
            // true. The flag belongs to the activity's window, so it outlasts this page unless it
            // is cleared.
            if (on) {
                requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        });
        mBinding.btnSleepTimer.setOnClickListener(v -> new SleepTimerDialog().show(getChildFragmentManager(), "SleepTimer"));
        mBinding.btnOptionMenu.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(requireContext(), v);
            // The menu has a single item, so the click listener does not check which item was
            // clicked.
            menu.getMenu().add(R.string.desc_playlist);
            menu.setOnMenuItemClickListener(item -> {
                PlaylistDialog.newInstance().show(getParentFragmentManager(), "Playlist");
                return true;
            });
            menu.show();
        });
    }
}

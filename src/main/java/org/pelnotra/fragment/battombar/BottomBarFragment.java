/*
 * Shows the mini player through data binding and binds it to an activity-scoped
 * BottomBarViewModel. On first use that model is wired to the PlayerViewModel with lifecycle-free
 * observers on the title and the player status. Touches on the container reach handleTouch through
 * BottomBarTouchListener. handleTouch records the down point and, on release, either skips a track
 * or opens PlayerActivity. The play button opens the playlist dialog.
 */
package org.pelnotra.fragment.battombar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.musicplayer.mp3player.equalizergo.R;

import app.databinding.setting.PlayerBottomBarBinding;
import app.player.service.viewmodel.PlayerViewModel;
import app.player.ui.MusicConverter;
import app.player.util.PlayerUtils;
import app.ui.bottombar.BottomBarPlayStateObserver;
import app.ui.bottombar.BottomBarTitleObserver;
import app.ui.bottombar.BottomBarTouchListener;
import app.ui.bottombar.BottomBarViewModel;

import org.pelnotra.activity.player.PlayerActivity;
import org.pelnotra.dialog.PlaylistDialog;
import org.pelnotra.service.AppPlayerService;

/**
 * Mini player of the list screens: art, title, subtitle, progress, play/pause and queue button.
 * A tap on the text opens the player; a horizontal swipe skips to the next or previous song.
 */
public class BottomBarFragment extends Fragment {
    private PlayerBottomBarBinding mBinding;
    private BottomBarViewModel mViewModel;
    /**
     * Down coordinates saved at ACTION_DOWN and compared at ACTION_UP to tell a swipe from a tap.
     */
    private float mDownX;
    private float mDownY;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_bottom_bar, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        PlayerViewModel playerViewModel = provider.get(PlayerViewModel.class);
        PlayerUtils.initViewModel(requireContext(), playerViewModel, AppPlayerService.class);
        mViewModel = provider.get(BottomBarViewModel.class);
        // The view model outlives the fragment's view, so the observers are registered once per
        // activity; a recreated view reuses them instead of adding duplicates.
        if (!mViewModel.initialized) {
            mViewModel.playerViewModel = playerViewModel;
            mViewModel.playerStore = playerViewModel;
            mViewModel.title = new MutableLiveData<>();
            mViewModel.titleObserver = new BottomBarTitleObserver(mViewModel);
            mViewModel.statusObserver = new BottomBarPlayStateObserver(mViewModel);
            // observeForever has no lifecycle owner, so these observers stay active until they are
            // removed explicitly.
            playerViewModel.getTitle().observeForever(mViewModel.titleObserver);
            playerViewModel.getPlayerStatus().observeForever(mViewModel.statusObserver);
            mViewModel.observing = true;
            mViewModel.initialized = true;
        }
        mBinding.setItemViewModel(mViewModel);
        // Lets LiveData used in the layout's binding expressions update the views while this view
        // lifecycle is active.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.container.setOnTouchListener(new BottomBarTouchListener(this));
        mBinding.playButton.setOnClickListener(v -> PlaylistDialog.newInstance().show(getParentFragmentManager(), "Playlist"));
    }

    public void handleTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // A swipe needs horizontal travel of more than four touch slops and more than the
                // vertical travel. With a slop of 8 px, dx -40 and dy 10 is a swipe; dx 20 falls
                // through to the tap check.
                if (Math.abs(dx) > slop * 4 && Math.abs(dx) > Math.abs(event.getY() - mDownY)) {
                    // A leftward swipe (negative dx) goes to the next track, and a rightward one
                    // to the previous track.
                    if (dx < 0) {
                        mViewModel.playerViewModel.skipToNext();
                    } else {
                        mViewModel.playerViewModel.skipToPrevious();
                    }
                } else if (MusicConverter.isPointInView(view, view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                    startActivity(new Intent(requireContext(), PlayerActivity.class));
                }
                break;
        }
    }
}

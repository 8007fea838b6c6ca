/*
 * Shows lyrics for the current track on a player page, fed by a LyricViewModel shared across the
 * activity. When the view is created, it attaches a PlayerListener to the player client, once per
 * view model, so the view model follows player state. It then observes two LiveData values. A
 * loading change clears both lyric views and shows a search tip. A lyric result either shows plain
 * text, loads LRC, or shows an underlined link that opens a manual search dialog for the current
 * title and artist.
 */
package org.pelnotra.activity.player;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;
import app.databinding.setting.LrcViewBinding;
import app.lyric.LyricSearchDialog;
import app.lyric.LyricViewModel;
import app.lyric.PlayerListener;

import org.talroro.PlayerClient;
import org.talroro.audio.MusicItem;

public class LyricFragment extends Fragment {

    private LyricViewModel mLyricViewModel;
    private PlayerViewModel mPlayerViewModel;
    private LrcViewBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment manager attaches the view itself, so the layout is inflated without
        // attaching to the container.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.lyric_fragment, container, false, null);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setLifecycleOwner(this);
        mBinding.searchTipsLayout.setVisibility(View.GONE);
        mBinding.tryLyricSearch.setVisibility(View.GONE);

        // setFlags replaces every paint flag with underline alone, which is why anti-aliasing is
        // switched back on by the next line.
        mBinding.tryLyricSearch.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBinding.tryLyricSearch.getPaint().setAntiAlias(true);
        mBinding.tryLyricSearch.setOnClickListener(this::showLyricDialog);
        // The provider is scoped to the activity, so these are the same view model instances
        // PlayerActivity gets, and they outlive this fragment's view.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        mLyricViewModel = provider.get(LyricViewModel.class);
        mPlayerViewModel = provider.get(PlayerViewModel.class);

        PlayerClient client = mPlayerViewModel.getPlayerClient();
        // The flag stops a second listener being added to the client when the fragment's view is
        // recreated. The client and listener are kept on the view model.
        if (!mLyricViewModel.initialized) {
            mLyricViewModel.playerClient = client;
            mLyricViewModel.playerListener = new PlayerListener(mLyricViewModel);
            client.addStateListener(mLyricViewModel.playerListener);
            mLyricViewModel.initialized = true;
        }

        // The view lifecycle owner drops these observers when the view is destroyed. The Boolean
        // itself is ignored, so any emission clears the old lyrics.
        mLyricViewModel.loading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                mBinding.searchTipsLayout.setVisibility(View.VISIBLE);
                mBinding.tryLyricSearch.setVisibility(View.GONE);
                mBinding.lrcTextView.setText("");
                mBinding.lrcView.loadLrc("");
            }
        });
        mLyricViewModel.lyricResult.observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {

            @Override
            public void onChanged(Pair<Boolean, String> booleanStringPair) {
                mBinding.searchTipsLayout.setVisibility(View.GONE);

                // A missing pair, or a null or empty string, counts as no lyrics, and the retry
                // link is offered.
                if (booleanStringPair == null || TextUtils.isEmpty(booleanStringPair.second)) {
                    mBinding.tryLyricSearch.setVisibility(View.VISIBLE);
                } else  {
                    // A true first value means plain text for lrcTextView, and false means the text
                    // is handed to lrcView as LRC.
                    if (booleanStringPair.first) {
                        mBinding.lrcTextView.setText(booleanStringPair.second);
                    } else {
                        mBinding.lrcView.loadLrc(booleanStringPair.second);
                    }
                    mBinding.tryLyricSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    public void showLyricDialog(View v) {
        MusicItem currentMusic = mPlayerViewModel.getPlayerClient().playerState.musicItem;
        // With no current item, a tap on the link does nothing.
        if (currentMusic != null) {
            FragmentActivity activity = getActivity();
            LyricSearchDialog lyricDialog = new LyricSearchDialog(activity, currentMusic.title, currentMusic.artist);
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
            builder.customView(lyricDialog.view, false);
            // The dialog is built around the search view and stored back on it. The transparent
            // window background leaves the custom view's own look visible.
            lyricDialog.dialog = builder.build();
            lyricDialog.dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            lyricDialog.dialog.show();
        }
    }
}

package org.pelnotra.activity.detail.artist;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.detail.artist.ArtistFavoriteStateEmitter;
import app.detail.artist.ArtistMenuItemClickListener;
import app.detail.artist.ArtistSearchMusicList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import musiclist.viewmodel.MusicListViewModel;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.store.Music;

/** The songs of one artist; the key is "artist:" + name. */
public class ArtistDetailFragment extends BaseMusicListFragment {
    private static final String KEY = "KEY";

    public static ArtistDetailFragment newInstance(String key) {
        ArtistDetailFragment fragment = new ArtistDetailFragment();
        Bundle args = new Bundle();
        args.putString(KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MusicListViewModel onCreateViewModel(ViewModelProvider provider) {
        return provider.get(ArtistSearchMusicList.class);
    }

    @Override
    protected String getMusicListKey() {
        return requireArguments().getString(KEY, "");
    }

    @Override
    protected void onMusicMenuClicked(Music music) {
        // 0 play next, 1 favourite toggle, 2 add to list, 3 ringtone.
        Single.create(new ArtistFavoriteStateEmitter(music))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorite -> showMusicMenu(music, (Boolean) favorite, false,
                        new ArtistMenuItemClickListener(this, music, (Boolean) favorite)));
    }
}

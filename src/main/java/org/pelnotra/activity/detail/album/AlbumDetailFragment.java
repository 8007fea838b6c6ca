/*
 * A song-list fragment for one album: the base class shows the list, and this class supplies the
 * view model, the list key and the per-song menu. The key travels in the fragment arguments under
 * KEY, so it is still there after recreation. withKey is shared with ArtistDetailFragment, which
 * reuses all of this except the view model and the menu.
 */
package org.pelnotra.activity.detail.album;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.detail.album.AlbumFavoriteStateEmitter;
import app.detail.album.AlbumMenuItemClickListener;
import app.detail.album.AlbumSearchMusicList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import musiclist.viewmodel.MusicListViewModel;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.store.Music;

/** The songs of one album; the key is "album:" + name. */
public class AlbumDetailFragment extends BaseMusicListFragment {
    private static final String KEY = "KEY";

    public static AlbumDetailFragment newInstance(String key) {
        return withKey(new AlbumDetailFragment(), key);
    }

    /**
     * Generic in F so that a subclass's newInstance returns its own type; the key is put in the
     * arguments bundle, where getMusicListKey reads it back.
     */
    protected static <F extends AlbumDetailFragment> F withKey(F fragment, String key) {
        Bundle args = new Bundle();
        args.putString(KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MusicListViewModel onCreateViewModel(ViewModelProvider provider) {
        return provider.get(AlbumSearchMusicList.class);
    }

    @Override
    protected String getMusicListKey() {
        // Falls back to an empty key when the argument is missing.
        return requireArguments().getString(KEY, "");
    }

    /**
     * The favourite state is read on the io scheduler. The menu is then shown on the main thread
     * with that state and with a listener built from the same state.
     */
    @Override
    protected void onMusicMenuClicked(Music music) {
        // 0 play next, 1 favourite toggle, 2 add to list, 3 ringtone.
        Single.create(new AlbumFavoriteStateEmitter(music))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorite -> showMusicMenu(music, (Boolean) favorite, false,
                        new AlbumMenuItemClickListener(this, music, (Boolean) favorite)));
    }
}

/*
 * Artist version of the album fragment. It keeps the argument handling and list key of
 * AlbumDetailFragment and swaps in the artist view model and the artist menu listener. The key
 * given to newInstance is stored by the inherited withKey.
 */
package org.pelnotra.activity.detail.artist;

import androidx.lifecycle.ViewModelProvider;

import app.detail.artist.ArtistFavoriteStateEmitter;
import app.detail.artist.ArtistMenuItemClickListener;
import app.detail.artist.ArtistSearchMusicList;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import musiclist.viewmodel.MusicListViewModel;

import org.pelnotra.activity.detail.album.AlbumDetailFragment;
import org.pelnotra.store.Music;

/** The songs of one artist; the key is "artist:" + name. */
public class ArtistDetailFragment extends AlbumDetailFragment {

    /**
     * withKey returns an ArtistDetailFragment here because of its type parameter.
     */
    public static ArtistDetailFragment newInstance(String key) {
        return withKey(new ArtistDetailFragment(), key);
    }

    @Override
    protected MusicListViewModel onCreateViewModel(ViewModelProvider provider) {
        return provider.get(ArtistSearchMusicList.class);
    }

    @Override
    protected void onMusicMenuClicked(Music music) {
        // Same flow as the album menu: the favourite state is read on io, and the menu is shown on
        // the main thread with the artist listener.
        Single.create(new ArtistFavoriteStateEmitter(music))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorite -> showMusicMenu(music, (Boolean) favorite, false,
                        new ArtistMenuItemClickListener(this, music, (Boolean) favorite)));
    }
}

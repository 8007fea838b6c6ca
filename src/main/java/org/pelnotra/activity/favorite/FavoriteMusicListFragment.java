package org.pelnotra.activity.favorite;

import androidx.lifecycle.ViewModelProvider;

import app.favorite.FavoriteListPresenter;
import app.favorite.MusicMenuListener;

import musiclist.viewmodel.MusicListViewModel;

import org.pelnotra.fragment.musiclist.BaseMusicListFragment;
import org.pelnotra.store.Music;

/** The favourite songs; the song menu removes from the favourites. */
public class FavoriteMusicListFragment extends BaseMusicListFragment {

    @Override
    protected MusicListViewModel onCreateViewModel(ViewModelProvider provider) {
        return provider.get(FavoriteListPresenter.class);
    }

    @Override
    protected String getMusicListKey() {
        return "__favorite";
    }

    @Override
    protected void onMusicMenuClicked(Music music) {
        // 0 play next, 1 add to list, 2 ringtone, 3 remove.
        showMusicMenu(music, null, true, new MusicMenuListener(this, music));
    }
}

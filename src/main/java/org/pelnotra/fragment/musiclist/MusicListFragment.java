/*
 * Concrete song list that reads its list key and editable flag from the fragment arguments and
 * uses SongListViewModel for data. The row menu first checks the favourite state on the io
 * scheduler, then shows the menu with a remove item on the main thread. When editable, each drag
 * move is written by MoveItemAction off the main thread and reported to MoveItemConsumer with the
 * same from and to positions.
 */
package org.pelnotra.fragment.musiclist;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import musiclist.viewmodel.FavoriteChecker;
import musiclist.viewmodel.MoveItemAction;
import musiclist.viewmodel.MoveItemConsumer;
import musiclist.viewmodel.MusicListAdapter;
import musiclist.viewmodel.MusicListViewModel;
import musiclist.viewmodel.MusicMenuClickListener;
import musiclist.viewmodel.SongListViewModel;

import org.pelnotra.store.Music;

/** Songs of local music ("__local_music") or of one playlist; a playlist can be reordered by drag. */
public class MusicListFragment extends BaseMusicListFragment {
    private static final String KEY = "MUSIC_LIST_KEY";
    private static final String EDITABLE = "EDITABLE";

    public static MusicListFragment newInstance(String key, boolean editable) {
        MusicListFragment fragment = new MusicListFragment();
        Bundle args = new Bundle();
        args.putString(KEY, key);
        args.putBoolean(EDITABLE, editable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MusicListViewModel onCreateViewModel(ViewModelProvider provider) {
        return provider.get(SongListViewModel.class);
    }

    @Override
    protected String getMusicListKey() {
        // Without a key argument, the fragment shows the local music list.
        return requireArguments().getString(KEY, "__local_music");
    }

    @Override
    protected MusicListAdapter.ItemMoveListener getItemMoveListener() {
        // The method reference makes moveMusic the move listener; null turns edit mode off in the
        // base class.
        return requireArguments().getBoolean(EDITABLE) ? this::moveMusic : null;
    }

    @Override
    protected void onMusicMenuClicked(Music music) {
        // The checked state, cast to Boolean, decides whether the menu offers add or remove
        // favourite and is also given to the menu listener.
        Single.create(new FavoriteChecker(music))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(favorite -> showMusicMenu(music, (Boolean) favorite, true,
                        new MusicMenuClickListener(this, music, (Boolean) favorite)));
    }

    private void moveMusic(int from, int to) {
        // The cast holds because onCreateViewModel always returns a SongListViewModel.
        Single.create(new MoveItemAction(((SongListViewModel) mViewModel).playlist, from, to))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoveItemConsumer(this, from, to));
    }
}

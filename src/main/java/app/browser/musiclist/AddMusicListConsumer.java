/*
 * Adds a newly created playlist to the view model's LiveData list on the main thread. It builds a
 * new list, re-sorts it with the view model's name comparator so the new entry lands in name
 * order, and publishes that list.
 */
package app.browser.musiclist;

import app.store.FavoritePlaylist;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddMusicListConsumer implements Consumer<FavoritePlaylist> {
    public final MusicListViewModel viewModel;

    public AddMusicListConsumer(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(FavoritePlaylist musicList) {

        List<FavoritePlaylist> oldList = viewModel.musicListLiveData.getValue();
        ArrayList<FavoritePlaylist> newList = new ArrayList<>(oldList);
        newList.add(musicList);
        Collections.sort(newList, viewModel.nameComparator);
        viewModel.musicListLiveData.setValue(newList);
    }
}

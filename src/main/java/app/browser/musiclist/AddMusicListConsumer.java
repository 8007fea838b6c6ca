package app.browser.musiclist;

import app.store.FavoritePlaylist;

import e.b.m.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AddMusicListConsumer implements c_2 {
    public final MusicListViewModel viewModel;

    public AddMusicListConsumer(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        MusicListViewModel viewModel = this.viewModel;
        FavoritePlaylist musicList = (FavoritePlaylist) value;

        List<FavoritePlaylist> oldList = viewModel.musicListLiveData.d();
        ArrayList<FavoritePlaylist> newList = new ArrayList<>(oldList);
        newList.add(musicList);
        // Re-sorting keeps the shown lists in nameComparator order, the same order
        // LoadAllMusicListsTask produces.
        Collections.sort(newList, viewModel.nameComparator);
        viewModel.musicListLiveData.j(newList);
    }
}

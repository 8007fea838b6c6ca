/*
 * Puts a reloaded playlist into the view model's list at the index it already had, then publishes
 * the copy as a new LiveData value on the main thread.
 */
package app.browser.musiclist;

import app.store.FavoritePlaylist;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReplaceMusicListConsumer implements Consumer<FavoritePlaylist> {
    public final MusicListViewModel viewModel;

    public ReplaceMusicListConsumer(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(FavoritePlaylist musicList) {
        Objects.requireNonNull(viewModel);
        FavoritePlaylist playlist = musicList;

        List<FavoritePlaylist> oldList = viewModel.musicListLiveData.getValue();
        Objects.requireNonNull(oldList);
        ArrayList<FavoritePlaylist> newList = new ArrayList<>(oldList);
        // indexOf relies on FavoritePlaylist.equals to match the reloaded object with the listed
        // one. Example: if it sits at index 3, the entry at 3 is removed and the new object is
        // re-inserted at 3, so the order is kept.
        int position = newList.indexOf(playlist);
        newList.remove(position);
        newList.add(position, playlist);
        viewModel.musicListLiveData.setValue(newList);
    }
}

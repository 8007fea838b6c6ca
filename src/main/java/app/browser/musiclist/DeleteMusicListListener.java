/*
 * Runs when the delete confirmation is accepted. It removes the playlist from the store on the IO
 * scheduler and, without waiting for that to finish, drops it from the view model's LiveData list
 * so the screen updates at once.
 */
package app.browser.musiclist;

import android.content.DialogInterface;

import app.store.FavoritePlaylist;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;

public final class DeleteMusicListListener implements DialogInterface.OnClickListener {
    public final MusicListBrowserActivity activity;
    public final FavoritePlaylist musicList;

    public DeleteMusicListListener(MusicListBrowserActivity activity,
                                   FavoritePlaylist playlist) {
        this.activity = activity;
        this.musicList = playlist;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MusicListViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);

        FavoritePlaylist playlist = musicList;
        Objects.requireNonNull(playlist);
        Single.create(new DeleteMusicListTask(playlist))
                .subscribeOn(Schedulers.io()).subscribe();
        List<FavoritePlaylist> oldValue = viewModel.musicListLiveData.getValue();
        Objects.requireNonNull(oldValue);
        ArrayList<FavoritePlaylist> newList = new ArrayList<>(oldValue);
        // remove uses equals; if the playlist is no longer in the list, the copy stays unchanged
        // but is still published.
        newList.remove(playlist);
        viewModel.musicListLiveData.setValue(newList);
    }
}

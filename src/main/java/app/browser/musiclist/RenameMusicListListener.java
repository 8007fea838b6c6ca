/*
 * Handles confirmation of the rename dialog. A legal new name starts RenameMusicListTask on the IO
 * scheduler without waiting for it, and the row at the stored position is then asked to rebind.
 */
package app.browser.musiclist;

import app.store.FavoritePlaylist;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.InputDialog;
import java.util.Objects;

public final class RenameMusicListListener implements InputDialog.OnInputConfirmListener {
    public final MusicListBrowserActivity activity;
    public final FavoritePlaylist musicList;
    public final int position;

    public RenameMusicListListener(MusicListBrowserActivity activity, FavoritePlaylist
                                   playlist, int pos) {
        this.activity = activity;
        this.musicList = playlist;
        this.position = pos;
    }

    @Override
    public final void onInputConfirmed(String text) {
        int pos = this.position;

        String newName = text;
        MusicListViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);
        Objects.requireNonNull(musicList);
        Objects.requireNonNull(newName);
        if (!viewModel.isIllegalName(newName)) {
            Single.create(new RenameMusicListTask(musicList, newName))
                    .subscribeOn(Schedulers.io()).subscribe();
        }
        // Runs for legal and illegal names alike; the null payload requests a full rebind of that
        // one row.
        activity.adapter.notifyItemRangeChanged(pos, 1, null);
    }
}

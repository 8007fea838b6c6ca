/*
 * Handles confirmation of the new-playlist name dialog. A name the view model rejects as illegal
 * raises IllegalArgumentException. Otherwise FindMusicListTask creates the playlist on the IO
 * scheduler and AddMusicListConsumer inserts it into the list on the main thread.
 */
package app.browser.musiclist;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.pelnotra.activity.browser.musiclist.MusicListBrowserActivity;
import org.pelnotra.dialog.InputDialog;
import java.util.Objects;

public final class CreateMusicListListener implements InputDialog.OnInputConfirmListener {
    public final MusicListBrowserActivity activity;

    public CreateMusicListListener(MusicListBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputConfirmed(String text) {
        MusicListViewModel viewModel = activity.viewModel;
        Objects.requireNonNull(viewModel);
        String name = text;
        Objects.requireNonNull(name);
        if (viewModel.isIllegalName(name)) {
            throw new IllegalArgumentException("name is illegal.");
        } else {
            // The subscription is stored in the view model's nameDisposable field, overwriting
            // whatever was there.
            viewModel.nameDisposable = Single.create(new FindMusicListTask(name))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AddMusicListConsumer(viewModel));
        }
    }
}

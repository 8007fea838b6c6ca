/*
 * Reacts to a store notification carrying a playlist name. It reloads that playlist on the IO
 * scheduler and swaps the fresh copy into the view model's list on the main thread.
 */
package app.browser.musiclist;

import app.store.AppStore;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MusicListNameListener implements AppStore.PathListener {
    public final MusicListViewModel viewModel;

    public MusicListNameListener(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String s) {
        String name = s;

        // A reload still running for an earlier notification is disposed first, so only the latest
        // one delivers.
        if (viewModel.sizeDisposable != null && !viewModel.sizeDisposable.isDisposed()) {
            viewModel.sizeDisposable.dispose();
        }
        viewModel.sizeDisposable = Single.create(new LoadMusicListTask(name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReplaceMusicListConsumer(viewModel));
    }
}

/*
 * Store change listener for FavoriteListPresenter. Each change runs LoadFavoritesTask on the io
 * scheduler and delivers the playlist on the Android main thread to a ResultConsumer. The
 * subscription is stored so onCleared can dispose it.
 */
package app.favorite;

import app.store.AppStore;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SubscribeAction implements AppStore.ChangeListener {
    public final FavoriteListPresenter presenter;

    public SubscribeAction(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each store change starts a fresh favorites load whose handle replaces the one in
     * favoritesDisposable.
     */
    @Override
    public void onChange() {
        presenter.favoritesDisposable = Single.create(LoadFavoritesTask.instance)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(presenter));
    }
}

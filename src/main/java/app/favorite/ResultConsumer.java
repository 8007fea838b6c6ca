/*
 * Receives a reloaded favorites playlist on the main thread. It stores the playlist as the
 * presenter's favorites, so later sorts and reloads use it, then refreshes the displayed list from
 * it.
 */
package app.favorite;

import app.store.FavoritePlaylist;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer<FavoritePlaylist> {
    public final FavoriteListPresenter presenter;

    public ResultConsumer(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FavoritePlaylist value) {
        presenter.favorites = value;
        presenter.updateList(presenter.favorites.getMusics());
    }
}

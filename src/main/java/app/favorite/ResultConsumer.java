package app.favorite;

import app.store.FavoritePlaylist;

public final class ResultConsumer implements e.b.m.c_2 {
    public final FavoriteListPresenter presenter;

    public ResultConsumer(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object value) {
        // Adopting the loaded playlist here means later sort reads and writes use it too.
        presenter.favorites = (FavoritePlaylist) value;
        presenter.updateList(presenter.favorites.getMusics());
    }
}

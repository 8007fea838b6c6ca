package app.favorite;

import app.store.AppStore;

public final class SubscribeAction implements AppStore.ChangeListener {
    public final FavoriteListPresenter presenter;

    public SubscribeAction(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each store change starts a fresh favorites load whose handle replaces the one in
     * disposable2.
     */
    @Override
    public void onChange() {
        presenter.disposable2 = e.b.e_2.a(LoadFavoritesTask.instance)
                .h(e.b.p.a_2.b)
                .b(e.b.j.a.a_2.a())
                .e(new ResultConsumer(presenter), e.b.n.b.a_2.d);
    }
}

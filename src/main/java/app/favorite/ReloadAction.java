/*
 * Completion callback passed to sortPlaylist; once sorting finishes, it pushes the presenter's
 * current favorites songs into the list with updateList.
 */
package app.favorite;

import app.store.AppStore;

public final class ReloadAction implements AppStore.CompletionCallback {
    public final FavoriteListPresenter presenter;

    public ReloadAction(FavoriteListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        presenter.updateList(presenter.favorites.getMusics());
    }
}

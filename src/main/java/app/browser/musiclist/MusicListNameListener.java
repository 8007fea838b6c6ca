package app.browser.musiclist;

import app.store.AppStore;

public final class MusicListNameListener implements AppStore.PathListener {
    public final MusicListViewModel viewModel;

    public MusicListNameListener(MusicListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(String s) {
        MusicListViewModel viewModel = this.viewModel;
        String name = s;

        // An earlier load still held in sizeDisposable is stopped first, so results for older
        // names are not applied after newer ones.
        if (viewModel.sizeDisposable != null && !viewModel.sizeDisposable.g()) {
            viewModel.sizeDisposable.d();
        }
        viewModel.sizeDisposable = e.b.e_2.a(new LoadMusicListTask(name))
                .h(e.b.p.a_2.b)
                .b(e.b.j.a.a_2.a())
                .e(new ReplaceMusicListConsumer(viewModel),
                        e.b.n.b.a_2.d);
    }
}

package app.ui.bottombar;

import b.l.r;

public final class BottomBarPlayStateObserver implements r {
    public final BottomBarViewModel viewModel;

    public BottomBarPlayStateObserver(BottomBarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object value) {
        // The value is ignored; any status change rebuilds the title.
        this.viewModel.updateTitle();
    }
}

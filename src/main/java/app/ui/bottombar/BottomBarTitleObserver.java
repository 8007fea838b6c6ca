package app.ui.bottombar;

import b.l.r;

public final class BottomBarTitleObserver implements r {
    public final BottomBarViewModel viewModel;

    public BottomBarTitleObserver(BottomBarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void d(Object value) {
        // The value is ignored; the title is rebuilt from the player state.
        this.viewModel.updateTitle();
    }
}

/*
 * Ignores the new value itself and has the bottom-bar view model rebuild its title, so the timer
 * text can still take the title's place.
 */
package app.ui.bottombar;

import androidx.lifecycle.Observer;

public final class BottomBarTitleObserver implements Observer {
    public final BottomBarViewModel viewModel;

    public BottomBarTitleObserver(BottomBarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        this.viewModel.updateTitle();
    }
}

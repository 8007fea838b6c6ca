/*
 * Reacts to any change of the observed value, whatever it holds, by asking the bottom-bar view
 * model to rebuild its title.
 */
package app.ui.bottombar;

import androidx.lifecycle.Observer;

public final class BottomBarPlayStateObserver implements Observer {
    public final BottomBarViewModel viewModel;

    public BottomBarPlayStateObserver(BottomBarViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object value) {
        this.viewModel.updateTitle();
    }
}

/*
 * Mirrors each connection change of the client into the view model's connected LiveData, which
 * setValue updates on the main thread.
 */
package app.player.service.viewmodel;

import org.talroro.PlayerClient;

public class ConnectStateHandler implements PlayerClient.OnConnectStateChangeListener {
    public final PlayerViewModel viewModel;

    public ConnectStateHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onConnectStateChanged(boolean connected) {
        viewModel.connected.setValue(connected);
    }
}

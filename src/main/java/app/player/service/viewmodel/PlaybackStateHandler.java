/*
 * Copies each playback-state change, the stall flag and the error details from the client into the
 * view model, then lets updatePlaying() start or stop the progress ticker.
 */
package app.player.service.viewmodel;

import app.player.service.PlayerStatus;

import org.talroro.PlayerClient;
import org.talroro.PlayerState;

public class PlaybackStateHandler implements PlayerClient.OnPlaybackStateChangeListener {
    public final PlayerViewModel viewModel;

    public PlaybackStateHandler(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onPlaybackStateChanged(PlayerStatus playbackState, boolean stalled) {
        PlayerViewModel vm = viewModel;
        PlayerState state = vm.playerClient.playerState;
        vm.playbackState.setValue(playbackState);
        vm.stalled.setValue(stalled);
        vm.errorMessage.setValue(state.errorMessage);
        // Any nonzero error code counts as an error, whatever its message.
        vm.errorState.setValue(state.errorCode != 0);
        // Not playing: the progress stands still at the reported value.
        if (playbackState != PlayerStatus.PLAYING) vm.playProgress.setValue(state.playProgress / 1000);
        // Runs last, after the state fields are set, so the ticker follows the new state.
        vm.updatePlaying();
    }
}

/*
 * Handles the cancel button of the running-timer view: it cancels the sleep timer through the
 * player client, closes the dialog and shows a short toast.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;

import org.pelnotra.dialog.SleepTimerDialog;

public final class CancelSleepTimerClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerRunningController controller;

    public CancelSleepTimerClickListener(SleepTimerDialog.TimerRunningController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PlayerViewModel viewModel = controller.playerViewModel;
        // The client is used only once the player view model is initialized; otherwise the timer
        // is left as it is, but the dialog still closes and the toast still shows.
        if (viewModel.initialized) {
            viewModel.playerClient.cancelSleepTimer();
        }
        controller.dialog.dismiss();
        Toast.makeText(controller.getContext(), R.string.toast_cancel_sleep_timer, Toast.LENGTH_SHORT).show();
    }
}

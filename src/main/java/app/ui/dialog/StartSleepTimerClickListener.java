/*
 * Starts a sleep timer from the setup dialog. It finds the selected duration item, turns its
 * minutes into milliseconds and asks the player client to pause playback when the timer expires.
 * It then shows a toast and dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.musicplayer.mp3player.equalizergo.R;

import app.player.service.viewmodel.PlayerViewModel;

import java.util.Iterator;

import org.pelnotra.dialog.SleepTimerDialog;
import org.talroro.SleepTimer;

public final class StartSleepTimerClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerSetupController controller;

    public StartSleepTimerClickListener(SleepTimerDialog.TimerSetupController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        PlayerViewModel viewModel = controller.playerViewModel;
        SleepTimerDialog.TimerSetupController.DurationAdapter adapter = controller.durationAdapter;
        Iterator<SleepTimerDialog.TimerSetupController.DurationItem> iterator = adapter.items.iterator();
        // Falls back to one minute when no item is selected.
        int minutes = 1;
        while (iterator.hasNext()) {
            SleepTimerDialog.TimerSetupController.DurationItem item = iterator.next();
            // Items are matched by id against the adapter's selectedId, not by position, and the
            // first match wins.
            if (item.id == adapter.selectedId) {
                minutes = item.getMinutes();
                break;
            }
        }
        // Milliseconds are minutes times 60000, so 30 minutes gives 1,800,000.
        long time = minutes * 60000;
        // If the player view model is not initialized, no timer starts, but the toast and the
        // dismiss still happen.
        if (viewModel.initialized) {
            viewModel.playerClient.startSleepTimer(time, SleepTimer.TimeoutAction.PAUSE);
        }
        Toast.makeText(controller.getContext(), R.string.toast_start_sleep_timer, Toast.LENGTH_SHORT).show();
        controller.dialog.dismiss();
    }
}

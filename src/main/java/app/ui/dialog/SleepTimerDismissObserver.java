/*
 * Watches the timer-running flag and closes the running-timer dialog once the value turns false;
 * true values are ignored.
 */
package app.ui.dialog;

import androidx.lifecycle.Observer;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerDismissObserver implements Observer<Boolean> {
    public final SleepTimerDialog.TimerRunningController controller;

    public SleepTimerDismissObserver(SleepTimerDialog.TimerRunningController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Boolean running) {
        if (!running) {
            controller.dialog.dismiss();
        }
    }
}

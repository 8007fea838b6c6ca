/*
 * Copies the remaining-time text of a running sleep timer into the controller's text view, with
 * one setText for each change of the observed value.
 */
package app.ui.dialog;

import androidx.lifecycle.Observer;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerTextObserver implements Observer<String> {
    public final SleepTimerDialog.TimerRunningController controller;

    public SleepTimerTextObserver(SleepTimerDialog.TimerRunningController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(String value) {
        // Shows each remaining-time value as received.
        controller.remainingTimeText.setText(value);
    }
}

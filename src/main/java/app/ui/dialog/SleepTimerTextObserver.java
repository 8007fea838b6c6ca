package app.ui.dialog;

import androidx.lifecycle.Observer;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerTextObserver implements Observer {
    public final SleepTimerDialog.TimerRunningController controller;

    public SleepTimerTextObserver(SleepTimerDialog.TimerRunningController controller) {
        this.controller = controller;
    }

    @Override
    public final void onChanged(Object value) {
        // Shows each remaining-time value as received; it must be a String or null.
        controller.remainingTimeText.setText((String) value);
    }
}

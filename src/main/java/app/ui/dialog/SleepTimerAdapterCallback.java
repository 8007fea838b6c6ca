/*
 * Implements the duration adapter's item-selected listener and holds a reference to the timer
 * setup controller; it declares no methods of its own.
 */
package app.ui.dialog;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerAdapterCallback implements SleepTimerDialog.TimerSetupController.DurationAdapter.OnItemSelectedListener {
    public final SleepTimerDialog.TimerSetupController controller;

    public SleepTimerAdapterCallback(SleepTimerDialog.TimerSetupController controller) {
        this.controller = controller;
    }

}

/*
 * Closes the sleep timer setup dialog on click, without starting any timer or changing the
 * selected duration.
 */
package app.ui.dialog;

import android.view.View;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerCloseClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerSetupController controller;

    public SleepTimerCloseClickListener(SleepTimerDialog.TimerSetupController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        controller.dialog.dismiss();
    }
}

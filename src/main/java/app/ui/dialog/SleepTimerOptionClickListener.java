/*
 * Selects the custom-duration row this listener holds when it is clicked; the holder decides what
 * selecting does.
 */
package app.ui.dialog;

import android.view.View;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerOptionClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerSetupController.CustomDurationViewHolder holder;

    public SleepTimerOptionClickListener(SleepTimerDialog.TimerSetupController.CustomDurationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.select();
    }
}

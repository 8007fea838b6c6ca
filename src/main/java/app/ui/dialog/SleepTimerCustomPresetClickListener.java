/*
 * Selects the duration row this listener holds when that row's view is clicked; all selection
 * logic stays in the row holder.
 */
package app.ui.dialog;

import android.view.View;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerCustomPresetClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerSetupController.DurationViewHolder holder;

    public SleepTimerCustomPresetClickListener(SleepTimerDialog.TimerSetupController.DurationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.select();
    }
}

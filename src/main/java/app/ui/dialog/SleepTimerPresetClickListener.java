/*
 * Selects the duration row this listener holds when clicked; the holder's select method does the
 * rest of the work.
 */
package app.ui.dialog;

import android.view.View;

import org.pelnotra.dialog.SleepTimerDialog;

public final class SleepTimerPresetClickListener implements View.OnClickListener {
    public final SleepTimerDialog.TimerSetupController.DurationViewHolder holder;

    public SleepTimerPresetClickListener(SleepTimerDialog.TimerSetupController.DurationViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        holder.select();
    }
}

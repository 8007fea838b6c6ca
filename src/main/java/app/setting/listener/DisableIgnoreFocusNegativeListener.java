/*
 * Dialog button handler for declining the play-with-other-apps prompt: it unchecks the activity's
 * switch, undoing the check that opened the dialog.
 */
package app.setting.listener;

import android.content.DialogInterface;

import org.pelnotra.activity.setting.SettingActivity;

public final class DisableIgnoreFocusNegativeListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public DisableIgnoreFocusNegativeListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.playWithOtherAppSwitch.setChecked(false);
    }
}

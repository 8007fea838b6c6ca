/*
 * Dialog button handler that turns on ignoring audio focus by calling setIgnoreAudioFocus(true) on
 * the view model held by the settings activity.
 */
package app.setting.listener;

import android.content.DialogInterface;

import org.pelnotra.activity.setting.SettingActivity;

public final class AllowIgnoreFocusClickListener implements DialogInterface.OnClickListener {

    public final SettingActivity activity;

    public AllowIgnoreFocusClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.activity.viewModel.setIgnoreAudioFocus(true);
    }
}

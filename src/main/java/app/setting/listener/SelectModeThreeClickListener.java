/*
 * Click handler for the third mode choice: it moves the night mode manager to selector position 3,
 * the position ModeChangeObserver uses for ordinal 2.
 */
package app.setting.listener;

import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class SelectModeThreeClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SelectModeThreeClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.nightModeManager.setMode(3);
    }
}

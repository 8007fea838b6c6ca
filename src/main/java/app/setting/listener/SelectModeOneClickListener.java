/*
 * Click handler for the first mode choice: it moves the night mode manager to selector position 1,
 * the position ModeChangeObserver uses for ordinal 0.
 */
package app.setting.listener;

import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class SelectModeOneClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SelectModeOneClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.nightModeManager.setMode(1);
    }
}

/*
 * Click handler for the second mode choice: it moves the night mode manager to selector position
 * 2, the position ModeChangeObserver uses for ordinal 1.
 */
package app.setting.listener;

import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class SelectModeTwoClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public SelectModeTwoClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.nightModeManager.setMode(2);
    }
}

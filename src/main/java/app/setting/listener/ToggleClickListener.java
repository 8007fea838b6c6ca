/*
 * Click handler that flips the activity's play-with-other-apps switch. Toggling fires the switch's
 * own change listener, so this acts like a tap on the switch itself.
 */
package app.setting.listener;

import android.view.View;

import org.pelnotra.activity.setting.SettingActivity;

public final class ToggleClickListener implements View.OnClickListener {

    public final SettingActivity activity;

    public ToggleClickListener(SettingActivity settingActivity) {
        this.activity = settingActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.playWithOtherAppSwitch.toggle();
    }
}
